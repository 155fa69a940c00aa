#!/usr/bin/env bash
# Puts the classes of the AARs on the class path, then makes R and R2 with aapt.
# Called by Maven (pom.xml) with the build directory, the classes directory and framework-res.apk.
set -e
T=$1; C=$2; FRAMEWORK=$3
mkdir -p "$C" "$T/aar" "$T/generated-sources/r"
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then mkdir -p "$d"; (cd "$d" && jar xf "$a"); fi
  if [ -f "$d/classes.jar" ]; then (cd "$C" && jar xf "$d/classes.jar"); fi
done
rm -rf "$C/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -A src/main/assets -S src/main/res -S "$T/aar/com.android.support.recyclerview-v7/res" \
  --extra-packages com.obvalia.library_middle:com.obvalia.library_base:android.support.v7.recyclerview \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
for p in com/obvalia/module_planhall com/obvalia/library_middle; do
  sed 's/public final class R {/public final class R2 {/' "$T/generated-sources/r/$p/R.java" > "$T/generated-sources/r/$p/R2.java"
done
