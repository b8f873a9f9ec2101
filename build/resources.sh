#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aar (classes.jar and libs/*.jar into
# target/classes, so they are on the compile and test class path), then has
# Debian's aapt make R.java for the app and every library package, and the
# resource package (target/app.ap_) that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r
res_args=()
packages=(com.pelrono.android com.talretro.app.media com.work.util)
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]
    for jar in "$dir"/libs/*.jar; do
      [ ! -f "$jar" ] || unzip -q -o "$jar" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]
    done
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.talretro.app$' | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -J $T/generated-sources/r -F $T/app.ap_ \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra"
