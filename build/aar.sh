#!/usr/bin/env bash
# Maven step (generate-sources): unpacks the AARs that Maven resolved (their classes onto the class
# path), runs Debian's aapt over the app's resources and theirs (R classes and the resource APK),
# and writes the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # $1: file holding a class path of AARs, $2: where their classes go, $3: list name
  local aar name
  [ -s "$1" ] || return 0
  { tr ':' '\n' < "$1"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if [ ! -d "$t/aar/$name" ]; then
      unzip -q -o "$aar" -d "$t/aar/$name"
      # Debian's aapt knows <item type="id"> but not the newer <id> tag.
      find "$t/aar/$name" -path '*/res/values*' -name '*.xml' \
        -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    fi
    for jar in "$t/aar/$name/classes.jar" "$t/aar/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    echo "$name" >> "$t/aar/$3.list"
  done
}
rm -f "$t/aar/main.list" "$t/aar/test.list"
unpack "$t/aar-main.path" "$t/classes" main
unpack "$t/aar-test.path" "$t/test-classes" test

res_args=()
packages=()
while read -r name; do
  dir="$t/aar/$name"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < "$t/aar/main.list"
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$extra" > "$t/aapt.log" 2>&1 || { cat "$t/aapt.log"; exit 1; }

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.dalvodex.android
EOF
