# Links the app's, Capacitor's and the AARs' resources into target/app.ap_, R classes and Capacitor's sources into target/gen.
set -e; cd target; c=../node_modules/@capacitor/android/capacitor/src/main; j=$(find ~/.m2 -name 'android-all-14-*.jar'); p=; r=
mkdir -p gen classes; cp -r $c/java/. gen
for a in aar/*.aar; do d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] || continue; aapt2 compile --dir $d/res -o $d.zip; r="$r -R $d.zip"; p=$p:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml); done
aapt2 compile --dir $c/res -o cap.zip; aapt2 compile --dir ../src/main/res -o app.zip
awk '/class/{t=$5} /0x/{n=$4; if (t=="style") gsub("_",".",n); sub(";","",$6); print "app.clac.school:" t "/" n " = " $6}' ../src/main/java/app/clac/school/R.java > ids
aapt2 link -o app.ap_ -I $j --manifest ../src/main/AndroidManifest.xml -A ../src/main/assets -A $c/assets --auto-add-overlay $r -R cap.zip -R app.zip \
  --java gen --custom-package com.getcapacitor.android --extra-packages ${p#:} --stable-ids ids --min-sdk-version 22 --target-sdk-version 34
