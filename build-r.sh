#!/bin/bash
# Run by Maven (generate-sources) in target/: unpacks the AARs that dependency:copy-dependencies put in
# aars/main and aars/test, then aapt writes R.java for the app and for each AAR that has resources.
# Arguments: the project folder, the folder for R.java.
set -e
base=$1 rdir=$2 res= pkgs=
mkdir -p classes test-classes aar "$rdir"
for a in aars/main/*.aar aars/test/*.aar; do
  name=$(basename "$a" .aar) out=classes d=aar/$name
  if [ "${a#aars/test/}" != "$a" ]; then
    if [ -f "aars/main/$name.aar" ]; then continue; fi
    out=test-classes
  fi
  rm -rf "$d"; unzip -qo "$a" -d "$d"; unzip -qo "$d/classes.jar" -d $out
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi; done
  if [ $out = classes ] && [ -d "$d/res" ]; then
    # aapt v1 does not know <id name="x"/> (lifecycle-runtime has it).
    find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" --extra-packages "${pkgs#:}" -F resources.ap_
