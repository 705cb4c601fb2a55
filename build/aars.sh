#!/usr/bin/env bash
# Called by Maven (generate-sources). Unpacks the AARs that the dependency plugin copied: their
# classes straight into target/classes (test-scope AARs into target/test-classes), their resources
# linked with the app's by Debian's aapt into target/app.ap_, which Robolectric loads. aapt writes
# the R classes of the AARs' packages; the app keeps its committed R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unpack() { # aar, directory for its classes
  local d="$t/aar/$(basename "$1" .aar)"
  unzip -qo "$1" classes.jar R.txt AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true # some lack res
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  return 0
}

res=() packages=()
for aar in "$t"/aars/*.aar; do
  unpack "$aar" "$t/classes"
  d="$t/aar/$(basename "$aar" .aar)"
  if [ -d "$d/res" ]; then
    # aapt v1 reads ids written as <item type="id" name="x"/>, not aapt2's <id name="x"/>.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$t"/test-aars/*.aar; do unpack "$aar" "$t/test-classes"; done

aapt package -f -m --non-constant-id --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$t/app.ap_" -J "$t/generated-sources/r"
rm -f "$t/generated-sources/r/com/belsavia/xtvultra/R.java"
