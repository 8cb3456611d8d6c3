#!/usr/bin/env bash
# android-res.sh <basedir> <target> <android-all.jar>: run by Maven after target/aar/{main,test}.txt exist
set -euo pipefail
BASE=$1 TARGET=$2 ANDROID_ALL=$3
EXTRA_PACKAGES=com.ch999.baseres:com.ch999.cart:com.ch999.chatjiuji:com.ch999.detect:com.ch999.facedetect:com.ch999.finance:com.ch999.home:com.ch999.imjiuji:com.ch999.jiujibase:com.ch999.live:com.ch999.msgcenter:com.ch999.myimagegallery:com.ch999.news:com.ch999.order:com.ch999.payment:com.ch999.product:com.ch999.topic:com.ch999.user:com.js.pieces:cn.bingoogolapple.qrcode.zxing:com.example.ricky.loadinglayout   # more packages that get the app's R class
MANIFEST=$BASE/src/main/AndroidManifest.xml FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# 1. unzip each AAR; classes.jar + libs/*.jar -> target/classes (main) or target/test-classes (test)
n=0
for scope in main test; do
  dst=$TARGET/classes; [ $scope = test ] && dst=$TARGET/test-classes
  rm -rf "$TARGET/aar/$scope"; mkdir -p "$dst" "$TARGET/aar/$scope"
  for aar in $(tr ':' ' ' < "$TARGET/aar/$scope.txt"); do
    n=$((n + 1)); dir=$TARGET/aar/$scope/$(printf %03d $n)-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dst"; fi; done
  done
done

# 2. res: app first, then AARs in Maven's order (first -S wins); rewrite the aapt2-only parts of AAR res
res=("$BASE/src/main/res") pkgs=$EXTRA_PACKAGES
for dir in "$TARGET"/aar/main/*; do
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    if grep -qs '<macro ' "$dir"/res/values*/*.xml; then   # <macro>: inline every @macro/x
      grep -ho '<macro name="[^"]*">[^<]*</macro>' "$dir"/res/values*/*.xml |
        sed -E 's/[&|\\]/\\&/g; s#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' > "$dir/macros.sed"
      find "$dir/res" -name '*.xml' -exec sed -i -f "$dir/macros.sed" -e '/<macro /d' {} +
    fi
    res+=("$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then pkgs+=:$(pkg_of "$dir/AndroidManifest.xml"); fi
done
# aapt (v1) rejects @id/x before the @+id/x that defines it: declare every @+id up front
mkdir -p "$TARGET/aapt-ids/res/values"
{ echo '<resources>'; grep -rhoE '@\+id/[A-Za-z0-9_]+' --include='*.xml' "${res[@]}" | sort -u |
    sed 's#@+id/\(.*\)#<item type="id" name="\1"/>#'; echo '</resources>'; } > "$TARGET/aapt-ids/res/values/ids.xml"
res+=("$TARGET/aapt-ids/res")

# 3. stub "android" package: framework resources newer than the API 29 apk, real ids from android-all
stub=$TARGET/aapt-stub; mkdir -p "$stub/res/values"; echo '<manifest package="android"/>' > "$stub/AndroidManifest.xml"
{ echo '<resources>'
  LC_ALL=C join -v2 \
    <(aapt dump resources "$FRAMEWORK" 2>/dev/null | sed -n 's#.* android:\([a-z]*/[A-Za-z0-9_]*\):.*#\1#p' | LC_ALL=C sort -u) \
    <(javap -constants -cp "$ANDROID_ALL" 'android.R$attr' 'android.R$bool' 'android.R$color' 'android.R$dimen' \
        'android.R$drawable' 'android.R$integer' 'android.R$string' |
      awk '/^public final class/ {split($4, c, "$"); t = c[2]} / int .* = [0-9]+;/ {sub(";", "", $7); print t "/" $5, $7}' |
      LC_ALL=C sort) |
  while read -r key id; do
    type=${key%/*} name=${key#*/}
    case $type in attr) def='<attr name="%s"/>' ;; bool) def='<bool name="%s">false</bool>' ;;
      color|drawable) def="<$type name=\"%s\">#0000</$type>" ;; dimen) def='<dimen name="%s">0dp</dimen>' ;;
      integer) def='<integer name="%s">0</integer>' ;; string) def='<string name="%s"/>' ;; esac
    printf "$def<public type=\"$type\" name=\"%s\" id=\"0x%08x\"/>\n" "$name" "$name" "$id"
  done
  echo '</resources>'; } > "$stub/res/values/values.xml"
aapt package -f -x -M "$stub/AndroidManifest.xml" -S "$stub/res" -F "$stub/android-stub.apk"

# 4. R.java for the app, EXTRA_PACKAGES and the AAR packages; the resource apk for Robolectric
gen=$TARGET/generated-sources/aapt tmp=$TARGET/aapt-r apk=$TARGET/robolectric/resources.ap_
rm -rf "$tmp"; mkdir -p "$gen" "$tmp" "$(dirname "$apk")"
args=(); if [ -d "$BASE/src/main/assets" ]; then args=(-A "$BASE/src/main/assets"); fi
for d in "${res[@]}"; do args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${args[@]}" \
  -I "$FRAMEWORK" -I "$stub/android-stub.apk" -J "$tmp" -F "$apk" --extra-packages "$pkgs" 2>&1 |
  { grep -v -e 'beyond type entryCount' -e 'entry count inconsistent' -e 'larger than entry count' || true; }
# strip the javadoc (6x smaller); copy only changed files, so javac does not recompile everything
(cd "$tmp" && find . -name R.java) | while read -r f; do
  awk '/^[ \t]*\/\*/ {c=1} !c {print} c && /\*\// {c=0}' "$tmp/$f" > "$tmp/$f.min"
  cmp -s "$tmp/$f.min" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")"; cp "$tmp/$f.min" "$gen/$f"; }
done

# 5. Robolectric (binary resources) reads this from the test class path
cfg=$TARGET/test-classes/com/android/tools/test_config.properties; mkdir -p "$(dirname "$cfg")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$MANIFEST" "$apk" "$(pkg_of "$MANIFEST")" > "$cfg"
