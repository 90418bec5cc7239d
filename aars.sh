#!/bin/sh
# Build step that Maven runs (antrun, generate-sources), since Maven puts no aar on a class path:
# unpacks each aar of target/aars into target/aar/<name>, moves SuperRecyclerView from the old
# support library to the androidx names (jarjar, whose class path is $1), merges the aars' classes
# into target/classes, and has Debian's aapt make R and target/resources.ap_ for Robolectric.
set -e
cd target
rm -rf aar
mkdir -p aar classes generated-sources/r
res= pkgs=
for f in aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    if [ -d "$d/res" ]; then
        # aapt 1 does not know the <id name="..."/> shorthand.
        grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
        res="$res -S $d/res"
    fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done

for d in aar/superrecyclerview-*; do
    cat > jarjar.rules <<RULES
rule android.support.annotation.** androidx.annotation.@1
rule android.support.v4.view.** androidx.core.view.@1
rule android.support.v4.widget.SwipeRefreshLayout** androidx.swiperefreshlayout.widget.SwipeRefreshLayout@1
rule android.support.v4.widget.ViewDragHelper** androidx.customview.widget.ViewDragHelper@1
rule android.support.v7.widget.** androidx.recyclerview.widget.@1
RULES
    java -cp "$1" org.pantsbuild.jarjar.Main process jarjar.rules "$d/classes.jar" "$d/androidx.jar"
    mv "$d/androidx.jar" "$d/classes.jar"
    sed -i -e 's/android\.support\.v7\.widget\.RecyclerView/androidx.recyclerview.widget.RecyclerView/g' \
        -e 's/android\.support\.v4\.widget\.SwipeRefreshLayout/androidx.swiperefreshlayout.widget.SwipeRefreshLayout/g' \
        "$d"/res/layout/*.xml
done

for j in aar/*/classes.jar aar/*/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d classes; fi
done

aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
    --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
