#!/bin/bash
# Unpacks the AndroidX libraries and makes R, then runs mvn.
set -e
mkdir -p target/gen
cd target
while read g v a; do for n in $a; do
  t=${n#*:}; n=${n%:*}; [ $t = $n ] && t=aar
  [ -d aar/$n ] || { mvn -q dependency:copy -Dartifact=$g:$n:$v:$t -DoutputDirectory=aar -Dmdep.stripVersion; unzip -qo aar/$n.$t -d aar/$n; }
  unzip -qo aar/$n/classes.jar -d classes 2>/dev/null || cp -r aar/$n/. classes
  [ -f aar/$n/res/values/values.xml ] || continue
  sed -i 's/<id /<item type="id" /; /android:lStar/d' aar/$n/res/values/values.xml
  R="$R -S aar/$n/res"; P="$P:$(grep -o 'package="[^"]*' aar/$n/AndroidManifest.xml | cut -c10-)"
done; done <<E
androidx.compose.foundation 1.7.5 foundation-android foundation-layout-android
androidx.compose.runtime 1.7.5 runtime-android runtime-saveable-android
androidx.compose.ui 1.7.5 ui-android ui-geometry-android ui-graphics-android ui-text-android ui-unit-android
androidx.lifecycle 2.8.3 lifecycle-common-jvm:jar lifecycle-runtime-android lifecycle-viewmodel-android lifecycle-runtime-compose-android lifecycle-viewmodel-savedstate
androidx.activity 1.9.3 activity
androidx.core 1.13.1 core core-ktx
androidx.savedstate 1.2.1 savedstate
androidx.recyclerview 1.3.2 recyclerview
androidx.customview 1.0.0 customview customview-poolingcontainer
androidx.arch.core 2.2.0 core-common:jar core-runtime
androidx.collection 1.4.0 collection-jvm:jar
androidx.test 1.8.0 monitor
com.squareup.picasso 2.71828 picasso
E
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $R --auto-add-overlay --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F app.ap_
javac -d classes $(find gen -name R.java)
cd .. && mvn -B "$@"
