#!/bin/bash
# Android steps that Maven has no plugin for: unpacks the AAR dependencies (classes onto the class
# path, resources for aapt), makes R with Debian's aapt, and writes Robolectric's test config.
# Run by exec-maven-plugin in generate-sources; $1 is the framework-res.apk to link against.
set -e
FRAMEWORK="$1"
T=target
mkdir -p $T/aars $T/classes $T/test-aar-classes $T/test-classes/com/android/tools $T/generated-sources/r

unpack() { # $1 aar, $2 where its classes go
    local dir=$T/aars/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$1" -d "$dir"
        touch "$dir/.done"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    echo "$dir"
}

MAIN=$(tr ':' '\n' < $T/aars.txt | grep . || true)
RES_ARGS=()
PACKAGES=()
for aar in $MAIN; do
    dir=$(unpack "$aar" $T/classes)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $(tr ':' '\n' < $T/aars-test.txt | grep . || true); do
    echo "$MAIN" | grep -qxF "$aar" || unpack "$aar" $T/test-aar-classes > /dev/null
done

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
# The manifest's package is the application id; R stays in the sources' package.
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    --custom-package com.rallato.hibaby "${ASSETS[@]}" -I "$FRAMEWORK" --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_

ROOT=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_resources=$ROOT/src/main/res
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$ROOT/$T/resources.ap_
android_custom_package=com.rallato.hibaby
EOF
