#!/usr/bin/env bash
# Unpacks each AAR that the build copied to target/aars: its classes go into target/classes and its
# res/ joins the app's own resources. Debian's aapt then makes R for every package that the code
# names and the resource package that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
pkgs=(com.kc.openset com.beizi.ad com.torrino.zhuanzhuan com.leibown.base)
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/res/values/values.xml" ] && python3 - "$d/res/values/values.xml" <<'PY'
# aapt v1 reads <item type="id"> but not <id>, and refuses an attr named twice in one styleable
# or a framework attr given a format again.
import re, sys
p = sys.argv[1]; s = open(p, encoding='utf-8').read()
s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"/>', r'<attr name="\1"/>', s)
def dedupe(m):
    seen = set()
    def one(a):
        if a.group(1) in seen: return ''
        seen.add(a.group(1)); return a.group(0)
    return re.sub(r'<attr name="([^"]+)"(?:\s*/>|[^/]*?</attr>)', one, m.group(0), flags=re.S)
s = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S)
open(p, 'w', encoding='utf-8').write(s)
PY
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
# AARs that only the tests use (Robolectric's androidx.test): their classes go into target/test-classes.
for a in "$t"/test-aars/*.aar; do
  [ -f "$t/aars/$(basename "$a")" ] && continue
  unzip -p "$a" classes.jar > "$t/test.jar" && unzip -qo "$t/test.jar" -d "$t/test-classes" -x 'META-INF/*' 2>/dev/null || true
done
rm -f "$t/test.jar"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.example.myeasemik.app
PROPS
