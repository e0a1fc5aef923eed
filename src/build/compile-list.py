#!/usr/bin/env python3
"""Recomputes the pom's list of files that do not compile yet (copy-app-src excludes).

Run from the project root after `mvn -B -o -q generate-sources` (R.java, AAR classes in
target/classes). As the Maven build does, kotlinc reads the .kt files together with the Java
sources, and javac then compiles the Java files with the Kotlin classes on the class path, so a
Java class and a Kotlin class may use each other. Starting from an empty list: kotlinc over all
files not listed, listing the .kt files with errors until it compiles; then javac, listing the Java
files with errors until it compiles; both again while the Java set shrank. The result is written
into pom.xml; each listed file's first errors go to target/compile-list.report.
"""
import collections, os, re, shutil, subprocess, sys, tempfile

ROOT = os.getcwd()
SRC = os.path.join(ROOT, 'src/main/java')
STUBS = os.path.join(ROOT, 'stubs/java')
GEN = os.path.join(ROOT, 'target/generated-sources/r')
M2 = os.path.expanduser('~/.m2/repository')
KOTLIN = '2.1.21'


def java_files(base):
    return [os.path.join(dp, f) for dp, dn, fn in os.walk(base) for f in fn if f.endswith('.java')] \
        if os.path.isdir(base) else []


def class_path():
    out = os.path.join(ROOT, 'target/compile-list.cp')
    subprocess.run(['mvn', '-B', '-o', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + out,
                    '-DincludeScope=compile'], check=True)
    jars = [j for j in open(out).read().strip().split(':') if j.endswith('.jar')]
    return [os.path.join(ROOT, 'target/classes')] + jars


def kotlin_compiler():
    kt = M2 + '/org/jetbrains/kotlin/'
    jars = [kt + 'kotlin-compiler/%s/kotlin-compiler-%s.jar' % (KOTLIN, KOTLIN),
            kt + 'kotlin-stdlib/%s/kotlin-stdlib-%s.jar' % (KOTLIN, KOTLIN),
            kt + 'kotlin-script-runtime/%s/kotlin-script-runtime-%s.jar' % (KOTLIN, KOTLIN),
            M2 + '/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
            M2 + '/org/jetbrains/annotations/13.0/annotations-13.0.jar']
    for d in ('kotlin-reflect', ):
        vs = sorted(os.listdir(kt + d)) if os.path.isdir(kt + d) else []
        jars += [kt + '%s/%s/%s-%s.jar' % (d, v, d, v) for v in vs[-1:]]
    co = M2 + '/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm'
    if os.path.isdir(co):
        v = sorted(os.listdir(co))[-1]
        jars.append('%s/%s/kotlinx-coroutines-core-jvm-%s.jar' % (co, v, v))
    return ':'.join(jars)


def errors(text, suffix, rel_to):
    bad = collections.defaultdict(list)
    for m in re.finditer(r'^([^:\n]+\.%s):(\d+):(?:\d+:)? error: ([^\n]*)((?:\n(?![^:\n]+\.(?:java|kt):\d+:)[^\n]*){0,3})' % suffix,
                         text, re.M):
        p = os.path.abspath(m.group(1))
        symbol = re.search(r'symbol:\s*(.*)', m.group(4))
        if p.startswith(rel_to + '/'):
            bad[os.path.relpath(p, rel_to)].append(m.group(2) + ': ' + m.group(3)
                                                   + (' ' + symbol.group(1).strip() if symbol else ''))
        elif suffix == 'java' and not p.startswith(GEN):
            print('error outside src/main/java:', p, m.group(3), file=sys.stderr)
    return bad


def javac(files, cp, out):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    args = out + '.args'
    open(args, 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-J-Xmx4g', '-nowarn', '-proc:none', '-encoding', 'UTF-8', '-Xmaxerrs', '100000',
                        '-XDshould-stop.ifError=FLOW', '-d', out, '-cp', ':'.join(cp), '@' + args],
                       capture_output=True, text=True)
    return errors(r.stderr, 'java', SRC)


def kotlinc(files, cp, out, kc):
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    args = out + '.args'
    open(args, 'w').write('\n'.join(files))
    r = subprocess.run(['java', '-Xmx6g', '-cp', kc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                        '-no-reflect', '-jvm-target', '17', '-nowarn', '-cp', ':'.join(cp), '-d', out, '@' + args],
                       capture_output=True, text=True, cwd=ROOT)
    return errors(r.stderr, 'kt', SRC)


def main():
    cp = class_path()
    kc = kotlin_compiler()
    tmp = tempfile.mkdtemp(prefix='compile-list-')
    allj, allk = [], []
    for dp, dn, fn in os.walk(SRC):
        for f in fn:
            rel = os.path.relpath(os.path.join(dp, f), SRC)
            (allj if f.endswith('.java') else allk if f.endswith('.kt') else []).append(rel)
    extra = java_files(STUBS) + java_files(GEN)
    report = {}

    def java_fixpoint(kout, listed):
        out_list = set(listed)
        while True:
            files = [os.path.join(SRC, f) for f in allj if f not in out_list] + extra
            bad = javac(files, ([kout] if kout else []) + cp, os.path.join(tmp, 'j'))
            print('javac: %d files, %d with errors' % (len(files), len(bad)), flush=True)
            if not bad:
                return out_list
            for f, e in bad.items():
                out_list.add(f)
                report[f] = e

    exj, exk = set(), set()
    while True:
        while True:
            kset = [f for f in allk if f not in exk]
            files = [os.path.join(SRC, f) for f in kset] + [os.path.join(SRC, f) for f in allj if f not in exj] + extra
            bad = kotlinc(files, cp, os.path.join(tmp, 'k'), kc)
            print('kotlinc: %d .kt files, %d with errors' % (len(kset), len(bad)), flush=True)
            if not bad:
                break
            for f, e in bad.items():
                exk.add(f)
                report[f] = e
        new = java_fixpoint(os.path.join(tmp, 'k'), exj)
        if new == exj:
            break
        exj = new
    listed = sorted(exj | exk)
    for f in allk:
        if f not in exk:
            report.pop(f, None)
    with open(os.path.join(ROOT, 'target/compile-list.report'), 'w') as r:
        for f in listed:
            r.write('%s\t%s\n' % (f, ' || '.join(report.get(f, ['depends on a listed file'])[:3])))
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    block = ''.join('                    <exclude>%s</exclude>\n' % f for f in listed)
    pom = re.sub(r'(<excludes>\n\s*<!-- files that do not compile yet -->\n)(?:\s*<exclude>[^<]*</exclude>\n)*(\s*</excludes>)',
                 lambda m: m.group(1) + block + m.group(2), pom, count=1)
    open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
    shutil.rmtree(tmp, ignore_errors=True)
    print('%d files listed (%d .kt) of %d' % (len(listed), len(exk), len(allj) + len(allk)))


if __name__ == '__main__':
    main()
