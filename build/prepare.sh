#!/usr/bin/env bash
# Run by Maven at generate-sources: puts the AARs' classes on the class path and makes R with Debian's aapt.
set -euo pipefail
T=target
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=() packages=()
unpack() { # $1 list file, $2 classes dir
  [ -s "$1" ] || return 0
  { tr ":" "\n" < "$1"; echo; } | while IFS= read -r aar; do
    [ -n "$aar" ] || continue
    d="$T/aars/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null
    done
    echo "$d"
  done
}
main_dirs=$(unpack "$T/aars-main.txt" "$T/classes")
unpack "$T/aars-test.txt" "$T/test-classes" > /dev/null
for d in $main_dirs; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd:)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/resources.ap_"
# The app ships its own Manifest class (its permission names); drop aapt's copy.
rm -f "$T/generated-sources/r/cn/com/caltabex/jinrongshu_cl/Manifest.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=cn.com.caltabex.jinrongshu_cl
PROPS
