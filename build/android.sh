#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (listed in target/aars.txt), puts their classes into
# target/classes, and compiles src/main/res with theirs into one resource table whose R classes go
# to target/generated-sources/r. Robolectric finds that table through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=()
packages=()
IFS=':' read -r -a aars < "$target/aars.txt" || true
for aar in "${aars[@]}"; do
    name=$(echo "${aar#"$HOME/.m2/repository/"}" | tr '/' '_')
    dir="$target/aars/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then
                path=$(realpath "$jar")
                (cd "$target/classes" && jar xf "$path")
            fi
        done
    fi
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
packages+=(com.renbevia.velderioModule)
extra=$(IFS=':'; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$target/resources.ap_
android_custom_package=com.allobet.velderio
PROPS
