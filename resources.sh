#!/bin/bash
# Unpacks the AARs that Maven copied into <build dir>/aars, puts their classes where javac,
# kotlinc and the tests find them, and runs Debian's aapt over the app's and the AARs' resources:
# R sources for every package that reads an R, and the resource package that Robolectric loads.
set -e
out=$1
cd "$(dirname "$0")"
if [ "$(ls "$out/aars")" != "$(cat "$out/classes/.aars" 2>/dev/null)" ]; then
    rm -rf "$out/aar"
    mkdir -p "$out/classes"
    for f in "$out"/aars/*.aar; do
        d="$out/aar/$(basename "$f" .aar)"
        mkdir -p "$d"
        unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$out/classes" -x 'META-INF/*'
        done
    done
    ls "$out/aars" > "$out/classes/.aars"
fi
pkgs="com.iflytek.library com.qx.pv.lib com.github.velberia"
res=()
for d in "$out"/aar/*/; do
    pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    [ -d "$d/res" ] && res+=(-S "$d/res")
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    --extra-packages "$(echo $pkgs | tr ' ' '\n' | sort -u | paste -sd:)" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
