#!/usr/bin/env python3
"""Android steps of the Maven build that no Maven plugin does here.

  sources   copy src/main/java less the files in build-excludes.txt to target/build-src
  aars      unpack the AARs that maven-dependency-plugin copied, merge their classes into
            target/libs/aar-classes.jar (aar-test-classes.jar for test-only AARs)
  res       link src/main/res with the AARs' resources by Debian's aapt into target/resources.ap_
            and write R for the app package and a small R for every other package whose R is used
  placeholders  empty system-scope jars, so that Maven can resolve before the first build
  parcelize relocate the served kotlin-parcelize-compiler to the unshaded compiler of kotlin-maven-plugin
"""
import os, re, shutil, subprocess, sys, zipfile, struct

BASE = os.path.abspath(sys.argv[2] if len(sys.argv) > 2 else '.')
T = os.path.join(BASE, 'target')
APP_PACKAGE = 'com.lanrotro.plantix'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def excludes():
    out = set()
    for line in open(os.path.join(BASE, 'build-excludes.txt'), encoding='utf-8'):
        path = line.split('#', 1)[0].strip()
        if path:
            out.add(path)
    return out


def sources():
    src, dst = os.path.join(BASE, 'src/main/java'), os.path.join(T, 'build-src')
    shutil.rmtree(dst, ignore_errors=True)
    # classes of files that have since left the build must not stay on the compilers' class path
    shutil.rmtree(os.path.join(T, 'classes'), ignore_errors=True)
    shutil.rmtree(os.path.join(T, 'test-classes'), ignore_errors=True)
    ex = excludes()
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in ex or os.path.dirname(rel) + '/' in ex:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            shutil.copyfile(os.path.join(root, f), os.path.join(dst, rel))


def merge_jars(jars, out):
    seen = set()
    tmp = out + '.tmp'
    with zipfile.ZipFile(tmp, 'w', zipfile.ZIP_DEFLATED) as z:
        for j in jars:
            with zipfile.ZipFile(j) as zin:
                for info in zin.infolist():
                    if info.filename in seen or info.is_dir() or info.filename.endswith('module-info.class'):
                        continue
                    seen.add(info.filename)
                    z.writestr(info.filename, zin.read(info.filename))
    os.replace(tmp, out)


def unpack(kind):
    folder = os.path.join(T, 'aars', kind)
    names = sorted(f for f in os.listdir(folder) if f.endswith('.aar')) if os.path.isdir(folder) else []
    if kind == 'test':
        main = set(os.listdir(os.path.join(T, 'aars', 'main')))
        names = [n for n in names if n not in main]
    jars = []
    for n in names:
        d = os.path.join(T, 'aar', n[:-4])
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(folder, n)) as z:
                z.extractall(d)
        libs = os.path.join(d, 'libs')
        extra = sorted(os.path.join('libs', x) for x in os.listdir(libs)) if os.path.isdir(libs) else []
        for j in ['classes.jar'] + extra:
            if os.path.exists(os.path.join(d, j)):
                jars.append(os.path.join(d, j))
    os.makedirs(os.path.join(T, 'libs'), exist_ok=True)
    merge_jars(jars, os.path.join(T, 'libs', 'aar-classes.jar' if kind == 'main' else 'aar-test-classes.jar'))
    return [n[:-4] for n in names]


# --- resources -------------------------------------------------------------------------------

QUAL_API = re.compile(r'-v(\d+)(?:-|$)')


MACROS = {}


def macros(text):
    # material's <macro>: its value is inlined into each @macro/x reference
    MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    return re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)


def filter_values(text):
    text = macros(text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: MACROS.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    # android: attrs inside declare-styleable carry no format
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
    return text


def filter_xml(text):
    text = re.sub(r'@macro/([\w.]+)', lambda m: MACROS.get(m.group(1), m.group(0)), text)
    text = re.sub(r'="@id/', '="@+id/', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    return text


def copy_res(src, dst):
    for d in os.listdir(src):
        for f in os.listdir(os.path.join(src, d)):
            if d.startswith('values') and f.endswith('.xml'):
                macros(open(os.path.join(src, d, f), encoding='utf-8').read())
    for d in sorted(os.listdir(src), key=lambda d: not d.startswith('values')):
        m = QUAL_API.search(d)
        if not os.listdir(os.path.join(src, d)) or (m and int(m.group(1)) > 29):
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                text = filter_values(text) if d.startswith('values') else filter_xml(text)
                open(t, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(s, t)


def used_r_packages():
    pkgs = set()
    for root, _, files in os.walk(os.path.join(T, 'build-src')):
        for f in files:
            if f.endswith(('.java', '.kt')):
                text = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
                for m in re.finditer(r'\b((?:[a-z_][a-z0-9_]*\.)(?:[A-Za-z_][A-Za-z0-9_]*\.)*)(R2?)\b(?=[.;\s])', text):
                    if m.group(1) != 'android.':  # android.R is the framework's
                        pkgs.add((m.group(1)[:-1], m.group(2)))
                pm = re.search(r'^package\s+([\w.]+)', text, re.M)
                if pm and re.search(r'(?<![\w.])R\.(id|layout|string|drawable|color|dimen|style|styleable|attr|menu|anim|plurals|bool|integer|array|font|raw|xml|navigation|animator|mipmap)\b', text):
                    pkgs.add((pm.group(1), 'R'))
    return pkgs


def res(aar_names):
    rdir = os.path.join(T, 'aar-res')
    shutil.rmtree(rdir, ignore_errors=True)
    res_dirs, packages = [], set()
    for n in aar_names:
        d = os.path.join(T, 'aar', n)
        man = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(man):
            m = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read())
            if m:
                packages.add((m.group(1), 'R'))
        # the support library's resources clash with androidx's
        if n.startswith('com.android.support.') or not os.path.isdir(os.path.join(d, 'res')):
            continue
        copy_res(os.path.join(d, 'res'), os.path.join(rdir, n))
        if os.path.isdir(os.path.join(rdir, n)):
            res_dirs.append(os.path.join(rdir, n))
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(BASE, 'src/main/res')]
    for r in res_dirs:
        cmd += ['-S', r]
    if os.path.isdir(os.path.join(BASE, 'src/main/assets')):
        cmd += ['-A', os.path.join(BASE, 'src/main/assets')]
    cmd += ['-J', gen, '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    app_r = os.path.join(gen, *APP_PACKAGE.split('.'), 'R.java')
    text = open(app_r, encoding='utf-8').read()
    text = text.replace('public static final class', 'public static class')
    # the framework of API 29 has no android:lStar; the libraries' code reads it under its index name
    aliases = ''.join('        public static final int %s_android_lStar = %s;\n' % (s, v)
                      for s, v in re.findall(r'public static final int (\w+)_lStar\s*=\s*(\w+);', text))
    text = text.replace('public static class styleable {\n', 'public static class styleable {\n' + aliases, 1)
    open(app_r, 'w', encoding='utf-8').write(text)
    kinds = re.findall(r'public static class (\w+) \{', text)
    packages |= used_r_packages()
    for pkg, name in sorted(packages):
        if (pkg == APP_PACKAGE and name == 'R') or pkg.split('.')[0] == 'android':  # android.R is the framework's
            continue
        out = os.path.join(gen, *pkg.split('.'), name + '.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        body = ''.join('  public static final class %s extends %s.R.%s {}\n' % (k, APP_PACKAGE, k) for k in kinds)
        open(out, 'w', encoding='utf-8').write('package %s;\n\npublic final class %s {\n%s}\n' % (pkg, name, body))


# --- parcelize -------------------------------------------------------------------------------

def relocate_class(data, old, new):
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    i, idx = 10, 1
    while idx < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            for o, w in zip(old, new):
                s = s.replace(o, w)
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            i += 3 + n
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 15: 3}.get(tag, 4)
            out += data[i:i + 1 + size]
            i += 1 + size
            if tag in (5, 6):
                idx += 1
        idx += 1
    out += data[i:]
    return bytes(out)


def parcelize(src, dst):
    old = [b'org/jetbrains/kotlin/com/intellij/', b'org.jetbrains.kotlin.com.intellij.']
    new = [b'com/intellij/', b'com.intellij.']
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as z:
        for info in zin.infolist():
            data = zin.read(info.filename)
            if info.filename.endswith('.class'):
                data = relocate_class(data, old, new)
            elif info.filename.startswith('META-INF/services/'):
                for o, w in zip(old, new):
                    data = data.replace(o, w)
            z.writestr(info.filename, data)


if __name__ == '__main__':
    step = sys.argv[1]
    if step == 'placeholders':
        # Maven checks the system-scope jars before any plugin runs
        os.makedirs(os.path.join(T, 'libs'), exist_ok=True)
        for n in ('aar-classes.jar', 'aar-test-classes.jar'):
            if not os.path.exists(os.path.join(T, 'libs', n)):
                open(os.path.join(T, 'libs', n), 'wb').close()
    elif step == 'sources':
        sources()
    elif step == 'aars':
        names = unpack('main')
        unpack('test')
        res(names)
    elif step == 'parcelize':
        parcelize(sys.argv[3], sys.argv[4])
