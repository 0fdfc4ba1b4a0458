#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (lists written by the antrun step in pom.xml) onto the
# class path, rewrites their aapt2-only resource syntax for Debian's aapt (v1), and runs aapt to
# make the R classes and the resource apk that Robolectric reads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # aar, classes folder
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar)
  dir="$T/aars/$name"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        s{(<attr\b[^>]*>)}{my $t = $1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge;
        s{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
      ' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
    fi
    # the support-library build of SmartRefreshLayout (kernel, classic header and footer) gets the AndroidX names
    case "$name" in refresh-*) java -cp "$ASM_CP" build/Jetify.java "$dir/classes.jar" 2>/dev/null ;; esac
    touch "$dir/.unpacked"
  fi
  if [ ! -f "$out/.aar-$name" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    done
    touch "$out/.aar-$name"
  fi
}

RES_ARGS=()
PACKAGES=com.beltavo.voicesdk:com.beltavo.voicebase
while read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  unpack "$aar" "$T/classes"
  dir="$T/aars/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done < "$T/aars-main.list"
while read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] && unpack "$aar" "$T/test-classes"
done < "$T/aars-test.list"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -A src/main/assets -I "$FRAMEWORK" --extra-packages "$PACKAGES" -J "$T/generated-sources/r" -F "$T/app-resources.ap_"
