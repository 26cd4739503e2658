#!/bin/sh
# Unpacks the AAR libraries and links the resources with aapt: R.java for the app and every library, and the resource package Robolectric loads.
set -e
t=target
for a in $t/aar/*.aar; do d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d; done
for j in $t/aar/*/classes.jar; do unzip -qo $j -d $t/classes; done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/*/AndroidManifest.xml | paste -sd: -)
res=$(for r in $t/aar/*/res; do [ -d $r ] && printf ' -S %s' $r; done)
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $pkgs \
  -J $t/generated-sources/r -F $t/resources.ap_
