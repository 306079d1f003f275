#!/bin/bash
# Resources for the build, run by Maven in generate-sources with the target directory as $1:
# the aars' classes go into target/classes, aapt2 links src/main/res with the aars' res into
# target/app.apk (ids taken from the committed R.java files), writes the AndroidX packages' R
# classes, and tells Robolectric where the apk, manifest and assets are.
set -euo pipefail
TARGET=$1
BASE=$(cd "$(dirname "$0")/.." && pwd)
AAPT=$TARGET/aapt
GEN=$TARGET/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$AAPT" "$GEN" "$TARGET/classes"

packages=()
overlays=()
for aar in "$TARGET"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$TARGET/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$AAPT/$name.zip"
        fi
    fi
    if [ -f "$dir/classes.jar" ] && [ ! -f "$TARGET/classes/.$name" ]; then
        unzip -q -o "$dir/classes.jar" -d "$TARGET/classes" && touch "$TARGET/classes/.$name"
    fi
    if [ -f "$AAPT/$name.zip" ]; then
        overlays+=(-R "$AAPT/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# Stable ids: every resource named in the committed R classes keeps its number.
for r in $(grep -rl --include=R.java '^public final class R' "$BASE/src/main/java"); do
    awk '
        /static final class [a-z]+/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6); next }
        type != "styleable" && /public static int [A-Za-z0-9_]+ = / {
            name = $4; value = $6; sub(/;.*/, "", value)
            if (type == "style" && name ~ /^[A-Z]/) gsub(/_/, ".", name)
            if (value !~ /^0x/) value = sprintf("0x%08x", value)
            printf "com.dorrivan.setting:%s/%s = %s\n", type, name, value
        }' "$r"
done | sort -u > "$AAPT/stable-ids.txt"

app=()
if [ -d "$BASE/src/main/res" ]; then
    rm -f "$AAPT/app.zip"
    aapt2 compile --dir "$BASE/src/main/res" -o "$AAPT/app.zip"
    app=(-R "$AAPT/app.zip")
fi
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

rm -rf "$GEN" && mkdir -p "$GEN"
aapt2 link -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" \
    --stable-ids "$AAPT/stable-ids.txt" --java "$GEN" --non-final-ids --auto-add-overlay \
    "${overlays[@]}" "${app[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -o "$TARGET/app.apk"
# The committed R classes are the app's own.
rm -f "$GEN/com/dorrivan/setting/R.java"

mkdir -p "$TARGET/test-config/com/android/tools"
cat > "$TARGET/test-config/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$TARGET/app.apk
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.dorrivan.setting
EOF
