/*
 * noxencoder: the native side of com.ralrilor.app.common.encoder (SwVideoEncoder, YuvUtils).
 *
 * SwVideoEncoder encodes RGBA frames to H.264 with libx264: one encoder per SwVideoEncoder object
 * (found by the object), set up by the setters, opened by openEncoder, which hands the SPS and PPS
 * to onSoftEncodedData first; each RGBAEncode encodes one frame at once (no lookahead, no B-frames,
 * one slice) and hands its slices, each after a four-byte start code, to onSoftEncodedData.
 * YuvUtils.bitmapToYUV turns a bitmap's pixels, read through Bitmap.getPixels, into the YUV 4:2:0
 * layout of a MediaCodec colour format (planar I420 or semi-planar NV12).
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <x264.h>

#define COLOR_FormatYUV420Planar 19
#define COLOR_FormatYUV420PackedPlanar 20
#define COLOR_FormatYUV420SemiPlanar 21
#define COLOR_FormatYUV420PackedSemiPlanar 39

typedef struct Enc {
    jweak owner;
    int width, height, fps, gop, bitrate;
    char preset[32];
    x264_t *x264;
    x264_picture_t pic;
    struct Enc *next;
} Enc;

static Enc *encoders;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* The encoder of thiz; a new one with the callers' defaults when create is set. */
static Enc *find(JNIEnv *env, jobject thiz, int create) {
    pthread_mutex_lock(&lock);
    Enc *e = encoders;
    while (e && !(*env)->IsSameObject(env, e->owner, thiz)) e = e->next;
    if (!e && create) {
        e = calloc(1, sizeof(Enc));
        e->owner = (*env)->NewWeakGlobalRef(env, thiz);
        e->fps = 20;
        e->gop = 48;
        e->bitrate = 4194304;
        strcpy(e->preset, "veryfast");
        e->next = encoders;
        encoders = e;
    }
    pthread_mutex_unlock(&lock);
    return e;
}

static void drop(JNIEnv *env, Enc *e) {
    pthread_mutex_lock(&lock);
    Enc **p = &encoders;
    while (*p && *p != e) p = &(*p)->next;
    if (*p) *p = e->next;
    pthread_mutex_unlock(&lock);
    (*env)->DeleteWeakGlobalRef(env, e->owner);
    free(e);
}

/* Hands the NAL units of the given types (0: any) to onSoftEncodedData as one Annex B block. */
static int deliver(JNIEnv *env, jobject thiz, x264_nal_t *nal, int n, int t1, int t2, jlong pts, int key) {
    int size = 0;
    for (int i = 0; i < n; i++) {
        if (nal[i].i_type == t1 || nal[i].i_type == t2) size += nal[i].i_payload + 1;
    }
    if (size == 0) return 0;
    uint8_t *buf = malloc(size), *o = buf;
    for (int i = 0; i < n; i++) {
        if (nal[i].i_type != t1 && nal[i].i_type != t2) continue;
        uint8_t *p = nal[i].p_payload;
        int len = nal[i].i_payload, sc = (len > 3 && p[2] == 1) ? 3 : 4;
        memcpy(o, "\0\0\0\1", 4);
        memcpy(o + 4, p + sc, len - sc);
        o += 4 + len - sc;
    }
    size = (int) (o - buf);
    jbyteArray arr = (*env)->NewByteArray(env, size);
    (*env)->SetByteArrayRegion(env, arr, 0, size, (jbyte *) buf);
    free(buf);
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID cb = (*env)->GetMethodID(env, cls, "onSoftEncodedData", "([BJZ)V");
    (*env)->CallVoidMethod(env, thiz, cb, arr, pts, key ? JNI_TRUE : JNI_FALSE);
    (*env)->DeleteLocalRef(env, arr);
    (*env)->DeleteLocalRef(env, cls);
    return (*env)->ExceptionCheck(env) ? -1 : size;
}

JNIEXPORT void JNICALL Java_com_ralrilor_app_common_encoder_SwVideoEncoder_setEncoderResolution(JNIEnv *env,
        jobject thiz, jint w, jint h) {
    Enc *e = find(env, thiz, 1);
    e->width = w;
    e->height = h;
}

JNIEXPORT void JNICALL Java_com_ralrilor_app_common_encoder_SwVideoEncoder_setEncoderFps(JNIEnv *env, jobject thiz,
        jint fps) {
    find(env, thiz, 1)->fps = fps;
}

JNIEXPORT void JNICALL Java_com_ralrilor_app_common_encoder_SwVideoEncoder_setEncoderGop(JNIEnv *env, jobject thiz,
        jint gop) {
    find(env, thiz, 1)->gop = gop;
}

JNIEXPORT void JNICALL Java_com_ralrilor_app_common_encoder_SwVideoEncoder_setEncoderBitrate(JNIEnv *env,
        jobject thiz, jint bitRate) {
    find(env, thiz, 1)->bitrate = bitRate;
}

JNIEXPORT void JNICALL Java_com_ralrilor_app_common_encoder_SwVideoEncoder_setEncoderPreset(JNIEnv *env,
        jobject thiz, jstring preset) {
    Enc *e = find(env, thiz, 1);
    const char *s = (*env)->GetStringUTFChars(env, preset, NULL);
    strncpy(e->preset, s, sizeof(e->preset) - 1);
    (*env)->ReleaseStringUTFChars(env, preset, s);
}

JNIEXPORT jboolean JNICALL Java_com_ralrilor_app_common_encoder_SwVideoEncoder_openEncoder(JNIEnv *env,
        jobject thiz) {
    Enc *e = find(env, thiz, 1);
    if (e->x264 || e->width <= 0 || e->height <= 0 || e->fps <= 0) return JNI_FALSE;
    x264_param_t p;
    if (x264_param_default_preset(&p, e->preset, "zerolatency") < 0) return JNI_FALSE;
    p.i_threads = 1;
    p.i_width = e->width;
    p.i_height = e->height;
    p.i_csp = X264_CSP_I420;
    p.i_fps_num = e->fps;
    p.i_fps_den = 1;
    p.i_timebase_num = 1;
    p.i_timebase_den = 1000000;
    p.b_vfr_input = 0;
    p.i_keyint_max = e->gop;
    p.rc.i_rc_method = X264_RC_ABR;
    p.rc.i_bitrate = e->bitrate / 1000;
    p.b_repeat_headers = 0;
    p.b_annexb = 1;
    if (x264_param_apply_profile(&p, "baseline") < 0) return JNI_FALSE;
    e->x264 = x264_encoder_open(&p);
    if (!e->x264) return JNI_FALSE;
    x264_picture_alloc(&e->pic, X264_CSP_I420, e->width, e->height);
    x264_nal_t *nal;
    int n;
    if (x264_encoder_headers(e->x264, &nal, &n) < 0) return JNI_FALSE;
    return deliver(env, thiz, nal, n, NAL_SPS, NAL_PPS, 0, 0) > 0 ? JNI_TRUE : JNI_FALSE;
}

/* RGBA bytes, mirrored across and/or turned by 180 degrees (the callers' angles), into the I420 picture. */
static void rgbaToI420(const uint8_t *in, int w, int h, int mirror, int angle, x264_picture_t *pic) {
    uint8_t *Y = pic->img.plane[0], *U = pic->img.plane[1], *V = pic->img.plane[2];
    int ys = pic->img.i_stride[0], us = pic->img.i_stride[1], vs = pic->img.i_stride[2];
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int sx = mirror ? w - 1 - x : x, sy = y;
            if (angle == 180) {
                sx = w - 1 - sx;
                sy = h - 1 - sy;
            }
            const uint8_t *s = in + ((size_t) sy * w + sx) * 4;
            int r = s[0], g = s[1], b = s[2];
            Y[y * ys + x] = (uint8_t) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
            if (!(x & 1) && !(y & 1)) {
                U[(y / 2) * us + x / 2] = (uint8_t) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                V[(y / 2) * vs + x / 2] = (uint8_t) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
            }
        }
    }
}

JNIEXPORT jint JNICALL Java_com_ralrilor_app_common_encoder_SwVideoEncoder_RGBAEncode(JNIEnv *env, jobject thiz,
        jbyteArray in, jint imgWidth, jint imgHeight, jboolean mirror, jint angle, jlong timeMsec) {
    Enc *e = find(env, thiz, 0);
    if (!e || !e->x264 || imgWidth != e->width || imgHeight != e->height) return -1;
    if ((*env)->GetArrayLength(env, in) < imgWidth * imgHeight * 4) return -1;
    jbyte *px = (*env)->GetByteArrayElements(env, in, NULL);
    rgbaToI420((const uint8_t *) px, imgWidth, imgHeight, mirror, angle, &e->pic);
    (*env)->ReleaseByteArrayElements(env, in, px, JNI_ABORT);
    e->pic.i_pts = timeMsec;
    e->pic.i_type = X264_TYPE_AUTO;
    x264_nal_t *nal;
    int n;
    x264_picture_t out;
    if (x264_encoder_encode(e->x264, &nal, &n, &e->pic, &out) < 0) return -1;
    return deliver(env, thiz, nal, n, NAL_SLICE, NAL_SLICE_IDR, out.i_pts, out.b_keyframe);
}

JNIEXPORT void JNICALL Java_com_ralrilor_app_common_encoder_SwVideoEncoder_closeEncoder(JNIEnv *env, jobject thiz) {
    Enc *e = find(env, thiz, 0);
    if (!e) return;
    if (e->x264) {
        x264_encoder_close(e->x264);
        x264_picture_clean(&e->pic);
    }
    drop(env, e);
}

JNIEXPORT jint JNICALL Java_com_ralrilor_app_common_encoder_YuvUtils_bitmapToYUV(JNIEnv *env, jclass clazz,
        jobject bitmap, jbyteArray yuv, jint colorFmt) {
    int planar = colorFmt == COLOR_FormatYUV420Planar || colorFmt == COLOR_FormatYUV420PackedPlanar;
    if (!planar && colorFmt != COLOR_FormatYUV420SemiPlanar && colorFmt != COLOR_FormatYUV420PackedSemiPlanar)
        return -1;
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    int w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    int h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    if ((*env)->GetArrayLength(env, yuv) < w * h * 3 / 2) return -1;
    jintArray arr = (*env)->NewIntArray(env, w * h);
    if (!arr) return -1;
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           arr, 0, w, 0, 0, w, h);
    if ((*env)->ExceptionCheck(env)) return -1;
    jint *px = (*env)->GetIntArrayElements(env, arr, NULL);
    jbyte *out = (*env)->GetByteArrayElements(env, yuv, NULL);
    uint8_t *Y = (uint8_t *) out, *C = Y + w * h;
    int quarter = (w / 2) * (h / 2);
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            uint32_t c = (uint32_t) px[y * w + x];
            int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            Y[y * w + x] = (uint8_t) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
            if ((x & 1) || (y & 1) || x / 2 >= w / 2 || y / 2 >= h / 2) continue;
            uint8_t u = (uint8_t) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
            uint8_t v = (uint8_t) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
            int i = (y / 2) * (w / 2) + x / 2;
            if (planar) {
                C[i] = u;
                C[quarter + i] = v;
            } else {
                C[2 * i] = u;
                C[2 * i + 1] = v;
            }
        }
    }
    (*env)->ReleaseByteArrayElements(env, yuv, out, 0);
    (*env)->ReleaseIntArrayElements(env, arr, px, JNI_ABORT);
    (*env)->DeleteLocalRef(env, arr);
    return 0;
}
