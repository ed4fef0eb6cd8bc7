/*
 * Stand-in for the native library imageProcess (com.telnolix.process.AIProcess), which cannot be had here: plain
 * pixel counts on the bitmap it is given, no model. Each analysis reads the pixels (Bitmap.getPixels), finds the
 * pixels of its kind, writes the picture with them marked red to the path it is given (as a PNG) and returns an
 * AiResult: ratio = the percentage of such pixels, area = their number, count = the spots (or, for wrinkles, the
 * lines) they form. Built by the Maven build into target/native (gcc -shared -fPIC).
 */
#include <jni.h>
#include <stdlib.h>

typedef int (*Kind)(int r, int g, int b, int y, int mean);

/* shine on daylight pictures (sebum) */
static int shine(int r, int g, int b, int y, int mean) { return y >= 235; }
/* brown spots on polarised pictures (pigment) */
static int sink(int r, int g, int b, int y, int mean) { return y < mean - 40 && r > b + 30; }
/* red patches on polarised pictures (sensitivity) */
static int red(int r, int g, int b, int y, int mean) { return r - g >= 100; }
/* pores, a little darker than the skin around them and not red, on polarised pictures */
static int pore(int r, int g, int b, int y, int mean) { return y < mean - 15 && y >= mean - 40 && r - g < 100; }
/* dark lines on texture pictures (wrinkles) */
static int line(int r, int g, int b, int y, int mean) { return y < mean - 40; }
/* orange fluorescence on UV pictures (clogged pores) */
static int clogged(int r, int g, int b, int y, int mean) { return r > 150 && g > 80 && b < 100; }

static void writeMarked(JNIEnv *env, jint *px, int w, int h, jstring path) {
    if (path == NULL) return;
    jclass bitmapClass = (*env)->FindClass(env, "android/graphics/Bitmap");
    jclass configClass = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jclass formatClass = (*env)->FindClass(env, "android/graphics/Bitmap$CompressFormat");
    jclass streamClass = (*env)->FindClass(env, "java/io/FileOutputStream");
    if ((*env)->ExceptionCheck(env)) goto done;
    jobject config = (*env)->GetStaticObjectField(env, configClass,
            (*env)->GetStaticFieldID(env, configClass, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    jobject png = (*env)->GetStaticObjectField(env, formatClass,
            (*env)->GetStaticFieldID(env, formatClass, "PNG", "Landroid/graphics/Bitmap$CompressFormat;"));
    jintArray colors = (*env)->NewIntArray(env, w * h);
    (*env)->SetIntArrayRegion(env, colors, 0, w * h, px);
    jobject marked = (*env)->CallStaticObjectMethod(env, bitmapClass,
            (*env)->GetStaticMethodID(env, bitmapClass, "createBitmap",
                    "([IIILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"), colors, w, h, config);
    if ((*env)->ExceptionCheck(env)) goto done;
    jobject out = (*env)->NewObject(env, streamClass,
            (*env)->GetMethodID(env, streamClass, "<init>", "(Ljava/lang/String;)V"), path);
    if ((*env)->ExceptionCheck(env)) goto done;
    (*env)->CallBooleanMethod(env, marked, (*env)->GetMethodID(env, bitmapClass, "compress",
            "(Landroid/graphics/Bitmap$CompressFormat;ILjava/io/OutputStream;)Z"), png, 100, out);
    (*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, streamClass, "close", "()V"));
done:
    /* the result stands without its picture */
    (*env)->ExceptionClear(env);
}

static jobject analyse(JNIEnv *env, jobject bitmap, jstring path, Kind kind, int lines) {
    if (bitmap == NULL) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalArgumentException"), "no picture");
        return NULL;
    }
    jclass bitmapClass = (*env)->GetObjectClass(env, bitmap);
    int w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getWidth", "()I"));
    int h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getHeight", "()I"));
    if ((*env)->ExceptionCheck(env) || w <= 0 || h <= 0) return NULL;
    jintArray pixels = (*env)->NewIntArray(env, w * h);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bitmapClass, "getPixels", "([IIIIIII)V"),
            pixels, 0, w, 0, 0, w, h);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jint *px = malloc(sizeof(jint) * w * h);
    unsigned char *hit = calloc((size_t) w * h, 1);
    (*env)->GetIntArrayRegion(env, pixels, 0, w * h, px);

    long long sum = 0;
    for (int i = 0; i < w * h; i++) {
        int c = px[i];
        sum += (299 * ((c >> 16) & 0xFF) + 587 * ((c >> 8) & 0xFF) + 114 * (c & 0xFF)) / 1000;
    }
    int mean = (int) (sum / (w * h));
    long area = 0, count = 0;
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int i = y * w + x, c = px[i];
            int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            if (!kind(r, g, b, (299 * r + 587 * g + 114 * b) / 1000, mean)) continue;
            hit[i] = 1;
            area++;
            /* a spot starts where no pixel of it lies to the left or above; a line where none lies to the left */
            int left = x > 0 && hit[i - 1];
            int up = !lines && y > 0 && (hit[i - w] || (x > 0 && hit[i - w - 1]) || (x + 1 < w && hit[i - w + 1]));
            if (!left && !up) count++;
        }
    }
    if (lines) {
        /* a line is a run of ten pixels or more */
        count = 0;
        for (int y = 0; y < h; y++) {
            int run = 0;
            for (int x = 0; x <= w; x++) {
                if (x < w && hit[y * w + x]) run++;
                else {
                    if (run >= 10) count++;
                    run = 0;
                }
            }
        }
    }
    for (int i = 0; i < w * h; i++) if (hit[i]) px[i] = (jint) 0xFFFF0000;
    writeMarked(env, px, w, h, path);
    free(px);
    free(hit);

    jclass resultClass = (*env)->FindClass(env, "com/telnolix/process/AiResult");
    jobject result = (*env)->NewObject(env, resultClass, (*env)->GetMethodID(env, resultClass, "<init>", "()V"));
    (*env)->CallVoidMethod(env, result, (*env)->GetMethodID(env, resultClass, "setArea", "(D)V"), (jdouble) area);
    (*env)->CallVoidMethod(env, result, (*env)->GetMethodID(env, resultClass, "setCount", "(I)V"), (jint) count);
    (*env)->CallVoidMethod(env, result, (*env)->GetMethodID(env, resultClass, "setRatio", "(F)V"),
            (jfloat) (100.0 * area / (w * h)));
    return result;
}

#define ANALYSIS(name, kind, lines) \
    JNIEXPORT jobject JNICALL Java_com_telnolix_process_AIProcess_##name( \
            JNIEnv *env, jobject self, jobject bitmap, jstring path) { \
        return analyse(env, bitmap, path, kind, lines); \
    }

ANALYSIS(cortex, shine, 0)
ANALYSIS(colorSink, sink, 0)
ANALYSIS(sensitive, red, 0)
ANALYSIS(roughPore, pore, 0)
ANALYSIS(wrinkle, line, 1)
ANALYSIS(blockedPore, clogged, 0)
