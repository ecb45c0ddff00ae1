#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied into target/aar on the class paths and makes R
# (target/generated-sources/r) and target/resources.ap_ from the app's res/ and theirs with aapt.
set -euo pipefail
cd "$(dirname "$0")/target"
res=() packages=()
for aar in aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=aar-x/$(basename "$aar" .aar)
    classes=$PWD/classes
    [ "$scope" = test ] && classes=$PWD/test-classes
    rm -rf "$dir" && mkdir -p "$dir" "$classes"
    (cd "$dir" && jar xf "../../$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$OLDPWD/$jar")
    done
    if [ -d "$dir/res" ]; then
        [ -f "$dir/res/values/values.xml" ] &&
            sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$dir/res/values/values.xml"
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
