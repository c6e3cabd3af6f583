#!/bin/bash
# Builds the stand-in liveness library (stubs/native) for this machine into target/native, which
# the tests load through java.library.path. $1: the JDK home, for the JNI headers.
set -euo pipefail
cd "$(dirname "$0")/.."
J=${1:-$JAVA_HOME}
mkdir -p target/native
gcc -shared -fPIC -O2 -I"$J/include" -I"$J/include/linux" stubs/native/EsLivingDetection.c \
  -o target/native/libEsLivingDetection.so -lpthread
