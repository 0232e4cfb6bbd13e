#!/usr/bin/env python3
"""Recomputes pom.xml's build.leftOut (developer tool, README "Counting what is left").

Compiles the tree less the files of the list's "# kept out" groups (left out for good, README), takes
every file with an error out, and compiles again until the build passes; then writes the files left out
into pom.xml, grouped by the census part (../shared/census/gaps-parts.txt) of the first missing name
each imports, after the "# kept out" groups.
Usage: python3 tools/left-out.py [--from-current]   (--from-current: start from the list in pom.xml)
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(ROOT, "pom.xml")
SRC = os.path.join(ROOT, "src/main/java")
CENSUS = os.path.join(ROOT, "../shared/census/gaps-parts.txt")
ERR = re.compile(r"^\[ERROR\] (?:file://)?" + re.escape(ROOT) + r"/target/build-src/(\S+?\.(?:kt|java))[:(]", re.M)


def read_left():
    body = re.search(r"<build.leftOut>(.*?)</build.leftOut>", open(POM).read(), re.S).group(1)
    return {l.strip() for l in body.splitlines() if l.strip() and not l.strip().startswith("#")}


def kept_out():
    """the "# kept out" groups of the current list, as text, and their files"""
    body = re.search(r"<build.leftOut>(.*?)</build.leftOut>", open(POM).read(), re.S).group(1)
    text, files, keep = [], set(), False
    for l in (l.strip() for l in body.splitlines()):
        if l.startswith("#"):
            keep = l.startswith("# kept out")
        if keep:
            text.append(l)
            if l and not l.startswith("#") and os.path.exists(os.path.join(SRC, l)):
                files.add(l)
    return "\n".join(text).strip() + "\n\n" if text else "", files


def write_left(text):
    s = open(POM).read()
    lines = "\n".join(("      " + l) if l else "" for l in text.rstrip("\n").split("\n")) if text.strip() else ""
    s = re.sub(r"(<build.leftOut>\n).*?(    </build.leftOut>)",
               lambda m: m.group(1) + (lines + "\n" if lines else "") + m.group(2), s, flags=re.S)
    open(POM, "w").write(s)


def compile_errors():
    r = subprocess.run(["mvn", "-B", "compile"], cwd=ROOT, capture_output=True, text=True)
    if r.returncode == 0:
        return set()
    failing = set(ERR.findall(r.stdout))
    if not failing:
        sys.exit("build failed with no file named:\n" + r.stdout[-3000:])
    return failing


def parts():
    """census name -> part label"""
    names, part = {}, None
    for line in open(CENSUS):
        m = re.match(r"## (P\d+) (.*)", line)
        if m:
            part = m.group(1) + " " + m.group(2).split(":")[0].replace("&", "and")
            continue
        if part:
            for n in re.findall(r"([\w.]+):\d+", line):
                names.setdefault(n, part)
    return names


def group(left):
    names = parts() if os.path.exists(CENSUS) else {}
    order = lambda p: int(re.match(r"P(\d+)", p).group(1)) if p.startswith("P") else 99
    groups = {}
    for f in sorted(left):
        text = open(os.path.join(SRC, f), errors="replace").read()
        hits = [names[i] for i in re.findall(r"^import\s+([\w.]+)", text, re.M) if i in names]
        if not hits and re.search(r"^import\s+com\.telrenia\.android\.localnews\.jp\.R\b", text, re.M):
            hits = [p for p in set(names.values()) if p.startswith("P12 ")]
        label = min(hits, key=order) if hits else "other: mends of its own, or waits for files above"
        groups.setdefault(label, []).append(f)
    out = []
    for label in sorted(groups, key=lambda p: (order(p), p)):
        out += ["# " + label + f" ({len(groups[label])})"] + groups[label] + [""]
    return "\n".join(out)


kept_text, kept = kept_out()
left = read_left() if "--from-current" in sys.argv else set(kept)
left = {f for f in left if os.path.exists(os.path.join(SRC, f))}
while True:
    write_left(kept_text + "\n".join(sorted(left - kept)))  # kept-out groups stay if a run stops
    failing = compile_errors()
    print(f"left out {len(left)}, newly failing {len(failing)}", flush=True)
    if not failing:
        break
    left |= failing
write_left(kept_text + group(left - kept))
total = sum(1 for d, _, fs in os.walk(SRC) for f in fs if f.endswith((".kt", ".java")))
print(f"in the build: {total - len(left)} / {total}")
