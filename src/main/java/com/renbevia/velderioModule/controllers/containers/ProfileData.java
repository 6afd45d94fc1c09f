/*
 * Keeps the signed-in user's list of profiles and asks ViewController to refresh the account
 * activity, the navigation drawer and the bet-slip balance views.
 */
package com.renbevia.velderioModule.controllers.containers;

import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.velderioModule.controllers.ViewController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The signed-in user's profiles; the first is the one the app shows.
 */
public class ProfileData {
    private List<UserProfileGlobal> userProfileGlobalList;

    public UserProfileGlobal getUserProfileGlobal() {
        // Returns null when the list is unset or empty, and otherwise its first element.
        return userProfileGlobalList == null || userProfileGlobalList.isEmpty() ? null : userProfileGlobalList.get(0);
    }

    public void setUserProfileGlobal(UserProfileGlobal userProfileGlobal) {
        // Wrapping in a new ArrayList keeps the list modifiable, unlike the singletonList alone.
        // The call replaces any profiles held before.
        userProfileGlobalList = new ArrayList<>(Collections.singletonList(userProfileGlobal));
    }

    public List<UserProfileGlobal> getUserProfileGlobalList() {
        return userProfileGlobalList;
    }

    public void setUserProfileGlobalList(List<UserProfileGlobal> userProfileGlobalList) {
        this.userProfileGlobalList = userProfileGlobalList;
    }

    public void updateProfileViews() {
        ViewController.getViewController().setAccountActivityData();
        ViewController.getViewController().setNavigationDrawerData();
        ViewController.getViewController().setBetSlipSwipeBalance();
    }
}
