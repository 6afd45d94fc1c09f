#!/usr/bin/env bash
# Runs Maven with the given arguments, after installing Debian's aapt and android-framework-res
# when they are missing (the build compiles the app's resources with them).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update && apt-get install -y aapt android-framework-res
fi
mvn "$@"
