#!/usr/bin/env bash
# Puts each AAR's classes into target/classes and links the app's res/ with the AARs' (aapt v1, API 29
# framework) into target/app.ap_, generating the libraries' R classes. The committed R.java stays the
# app's R: aapt's copy is only checked against it and dropped.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/generated-sources/r
res=() pkgs=()
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  # material's res/ uses <macro>, which aapt v1 rejects: it is linked as classes only.
  [[ $d == */material-* ]] || [ ! -d "$d/res" ] && continue
  find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/app.ap_
# Every resource that the committed R names and aapt made must have kept its committed value.
gen=$t/generated-sources/r/com/bf/sewflowmate/R.java
values() {
  awk '/class [a-z_]+ /{for(i=1;i<=NF;i++) if($i=="class") c=$(i+1)}
    /int [A-Za-z0-9_]+ ?=/{gsub(/[;=]/," "); for(i=1;i<=NF;i++) if($i=="int") print c "." $(i+1), $(i+2)}' "$1" |
    while read -r name value; do echo "$name $((value))"; done | sort
}
values src/main/java/com/bf/sewflowmate/R.java > $t/r-committed.txt
values "$gen" > $t/r-generated.txt
mismatch=$(join $t/r-committed.txt $t/r-generated.txt | awk '$2 != $3')
[ -z "$mismatch" ] || { echo "resource ids differ from the committed R.java:"; echo "$mismatch"; exit 1; }
rm "$gen"
