/*
 * Stand-in for the liveness library libEsLivingDetection, whose vendor code is not here. It judges
 * the NV21 frames it is given. A face is a bright oval in the middle of the frame against a darker
 * surround; an action of the sequence passes once the face has been seen moving over STEP_FRAMES
 * frames (a still picture never passes). Between actions it reports -98, while working progress
 * 1..99 with the current action's title. When the last action passes it saves that frame as a BMP
 * image under the token's name in the app's cache directory and returns 100 with the verify
 * payload "token:frames:checksum". It runs no colour challenge.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define STEP_FRAMES 4
#define FACE_CONTRAST 24

static const char *STEP_TITLES[] = {"title_NONE", "title_CLOSE_SCREEN", "title_BLINK", "title_SHAKE_HEAD",
                                    "title_NOD", "title_OPEN_MOUSE", "title_STAY"};
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int steps[16], nsteps, step, seen, done, frames;
static double last_cx = -1;

static jobject result(JNIEnv *env, int code, int extra, const char *msg, const char *data) {
    jclass cls = (*env)->FindClass(env, "com/valmeza/livingdetection/jni/LDTResult");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(ILjava/lang/String;Ljava/lang/String;)V");
    jobject r = (*env)->NewObject(env, cls, ctor, code, (*env)->NewStringUTF(env, msg), (*env)->NewStringUTF(env, data));
    (*env)->SetIntField(env, r, (*env)->GetFieldID(env, cls, "extra", "I"), extra);
    return r;
}

static void reset(void) {
    step = seen = done = frames = 0;
    last_cx = -1;
}

JNIEXPORT void JNICALL Java_com_valmeza_livingdetection_jni_EsLivingDetection_init(JNIEnv *env, jclass c) {
    pthread_mutex_lock(&lock);
    reset();
    pthread_mutex_unlock(&lock);
}

/* process: the action sequence, one decimal digit 1..6 per action. */
JNIEXPORT jobject JNICALL Java_com_valmeza_livingdetection_jni_EsLivingDetection_verifyInit(
        JNIEnv *env, jclass c, jobject context, jint process, jstring data) {
    int digits[16], n = 0;
    for (int p = process; p > 0 && n < 16; p /= 10) {
        digits[n++] = p % 10;
    }
    for (int i = 0; i < n; i++) {
        if (digits[i] < 1 || digits[i] > 6) n = 0;
    }
    if (process <= 0 || n == 0) return result(env, 0, 0, "动作序列无效", "");
    pthread_mutex_lock(&lock);
    for (int i = 0; i < n; i++) steps[i] = digits[n - 1 - i];
    nsteps = n;
    reset();
    pthread_mutex_unlock(&lock);
    return result(env, 100, 0, "初始化成功", "");
}

static int save_bmp(const char *path, const unsigned char *y, int w, int h) {
    FILE *f = fopen(path, "wb");
    if (!f) return 0;
    int row = (3 * w + 3) & ~3, size = 54 + row * h;
    unsigned char hd[54] = {'B', 'M'};
    int v[] = {size, 0, 54, 40, w, h};
    for (int i = 0; i < 6; i++) memcpy(hd + 2 + 4 * i, &v[i], 4);
    hd[26] = 1, hd[28] = 24;
    fwrite(hd, 1, 54, f);
    unsigned char *line = calloc(row, 1);
    for (int r = h - 1; r >= 0; r--) {
        for (int x = 0; x < w; x++) memset(line + 3 * x, y[r * w + x], 3);
        fwrite(line, 1, row, f);
    }
    free(line);
    return fclose(f) == 0;
}

static jobject finish(JNIEnv *env, jobject context, jstring token, const unsigned char *y, int w, int h) {
    jobject dir = (*env)->CallObjectMethod(env, context, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, context), "getCacheDir", "()Ljava/io/File;"));
    jstring dirPath = (*env)->CallObjectMethod(env, dir, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dir), "getAbsolutePath", "()Ljava/lang/String;"));
    const char *d = (*env)->GetStringUTFChars(env, dirPath, NULL), *t = (*env)->GetStringUTFChars(env, token, NULL);
    char path[1024], data[256];
    snprintf(path, sizeof path, "%s/%s", d, t);
    unsigned long sum = 2166136261u;
    for (int i = 0; i < w * h; i++) sum = ((sum ^ y[i]) * 16777619u) & 0xffffffffu;
    snprintf(data, sizeof data, "%s:%d:%08lx", t, frames, sum);
    int saved = save_bmp(path, y, w, h);
    (*env)->ReleaseStringUTFChars(env, dirPath, d);
    (*env)->ReleaseStringUTFChars(env, token, t);
    return saved ? result(env, 100, 1, "success", data) : result(env, 0, 1, "人脸图像保存失败", "");
}

JNIEXPORT jobject JNICALL Java_com_valmeza_livingdetection_jni_EsLivingDetection_startDetect(
        JNIEnv *env, jclass c, jobject context, jstring token, jbyteArray frame, jint w, jint h, jboolean marked) {
    if (frame == NULL || token == NULL || w <= 0 || h <= 0 || (*env)->GetArrayLength(env, frame) < w * h) {
        return result(env, 0, 0, "图像数据错误", "");
    }
    jbyte *px = (*env)->GetByteArrayElements(env, frame, NULL);
    const unsigned char *y = (const unsigned char *) px;
    long in = 0, nin = 0, out = 0, nout = 0;
    for (int r = 0; r < h; r += 2) {
        for (int x = 0; x < w; x += 2) {
            double dx = (x - w / 2.0) / (w * 0.25), dy = (r - h / 2.0) / (h * 0.35), e = dx * dx + dy * dy;
            if (e <= 1) in += y[r * w + x], nin++;
            else if (e >= 2.25) out += y[r * w + x], nout++;
        }
    }
    int face = nin && nout && in / nin - out / nout >= FACE_CONTRAST;
    double cx = 0;
    if (face) {
        long threshold = (in / nin + out / nout) / 2, n = 0;
        for (int r = 0; r < h; r += 2) {
            for (int x = 0; x < w; x += 2) {
                if (y[r * w + x] > threshold) cx += x, n++;
            }
        }
        cx = n ? cx / n : 0;
    }
    jobject ret;
    pthread_mutex_lock(&lock);
    frames++;
    if (nsteps == 0) {
        ret = result(env, 0, face, "未初始化", "");
    } else if (done) {
        ret = result(env, 99, face, "color", "");
    } else if (!face) {
        seen = 0;
        last_cx = -1;
        ret = result(env, 1 + 98 * step / nsteps, 0, STEP_TITLES[0], "");
    } else {
        if (last_cx >= 0 && (cx - last_cx > 0.5 || last_cx - cx > 0.5)) seen++;
        last_cx = cx;
        if (seen < STEP_FRAMES) {
            ret = result(env, 1 + 98 * (step * STEP_FRAMES + seen) / (nsteps * STEP_FRAMES), 1, STEP_TITLES[steps[step]], "");
        } else if (step + 1 < nsteps) {
            step++, seen = 0;
            ret = result(env, -98, 1, "good", "");
        } else {
            done = 1;
            ret = finish(env, context, token, y, w, h);
        }
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseByteArrayElements(env, frame, px, JNI_ABORT);
    return ret;
}

JNIEXPORT void JNICALL Java_com_valmeza_livingdetection_jni_EsLivingDetection_resetColorDetect(JNIEnv *env, jclass c, jobject context) {
}

JNIEXPORT void JNICALL Java_com_valmeza_livingdetection_jni_EsLivingDetection_skipColorfulDetect(JNIEnv *env, jclass c, jobject context) {
}
