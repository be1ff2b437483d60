/*
 * noxpbn: the colouring core behind com.ralrilor.game.pbn.fill.ColorFiller.
 *
 * One Filler per ColorFiller (its nativeHandle). It holds the region map (region id per pixel, read
 * from the region bitmap "c": id = RGB of the pixel, 0 = line or outside), each region's area and
 * bounds, its group (palette index) and label centre, which regions are coloured and hinted, and a
 * copy of the edit bitmap's pixels. Pixels are read and written through Bitmap.getPixels/setPixels
 * called back into Java, so no libjnigraphics is needed.
 *
 * Drawing package files (a, b, c, d) are stored encoded; nDf decodes one file, nEfs encodes one:
 *   offset 0  "NXPB"  magic
 *          4  1       version
 *          5  3       zero
 *          8  u32 LE  seed
 *         12  u32 LE  length of the plain data
 *         16  u32 LE  FNV-1a 32 of the plain data
 *         20  ...     plain data XOR keystream (xorshift32 from seed ^ key, one step a byte, top byte)
 * The key is 0x6E6F7870 ("noxp") unless a key string is given to nEfs. The package maker
 * (stubs/server/DrawingPackages.java) writes the same layout.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define NXPB_VERSION 1
#define NXPB_KEY 0x6E6F7870u
#define HEADER_SIZE 20
#define MAX_REGION 0xFFFF

typedef struct {
    int w, h;
    int *region;           /* w*h region ids */
    int maxRegion;         /* highest id seen */
    int *area;             /* pixels per region, maxRegion+1 */
    int *bounds;           /* l, t, r, b (r, b exclusive) per region */
    int *group;            /* palette index per region, -1 when none */
    int *center;           /* x, y, size per region, -1 when none */
    int *colorMap;         /* colour given by nIcm per region, 0 when none */
    unsigned char *colored;
    unsigned char *hinted;
    jint *edit;            /* copy of the edit bitmap's pixels */
    jobject editBitmap;    /* global ref */
    int editW, editH;
    jint *colorPixels;     /* pixels of the coloured picture, or NULL */
    int colorW, colorH;
    float scaleX, scaleY;
    int busy;              /* ripples running (nFfscr drops the lock between rings) */
    int dead;              /* nD ran while a ripple was running: the last ripple frees */
    pthread_mutex_t lock;
} Filler;

static Filler *F(jlong h) { return (Filler *) (intptr_t) h; }

/* ---------- bitmap access through Java ---------- */

static int bitmapSize(JNIEnv *env, jobject bmp, int *w, int *h) {
    if (bmp == NULL) return 0;
    jclass cls = (*env)->GetObjectClass(env, bmp);
    jmethodID gw = (*env)->GetMethodID(env, cls, "getWidth", "()I");
    jmethodID gh = (*env)->GetMethodID(env, cls, "getHeight", "()I");
    *w = (*env)->CallIntMethod(env, bmp, gw);
    *h = (*env)->CallIntMethod(env, bmp, gh);
    (*env)->DeleteLocalRef(env, cls);
    return !(*env)->ExceptionCheck(env) && *w > 0 && *h > 0;
}

/* Reads all pixels of bmp into a new malloc'd buffer. */
static jint *readPixels(JNIEnv *env, jobject bmp, int *w, int *h) {
    if (!bitmapSize(env, bmp, w, h)) return NULL;
    int n = *w * *h;
    jintArray arr = (*env)->NewIntArray(env, n);
    if (arr == NULL) return NULL;
    jclass cls = (*env)->GetObjectClass(env, bmp);
    jmethodID gp = (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bmp, gp, arr, 0, *w, 0, 0, *w, *h);
    (*env)->DeleteLocalRef(env, cls);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->DeleteLocalRef(env, arr);
        return NULL;
    }
    jint *px = malloc(sizeof(jint) * (size_t) n);
    if (px != NULL) (*env)->GetIntArrayRegion(env, arr, 0, n, px);
    (*env)->DeleteLocalRef(env, arr);
    return px;
}

/* Writes the rectangle [l,r) x [t,b) of the edit copy back into the edit bitmap. */
static void pushEdit(JNIEnv *env, Filler *f, int l, int t, int r, int b) {
    if (f->editBitmap == NULL || f->edit == NULL) return;
    if (l < 0) l = 0;
    if (t < 0) t = 0;
    if (r > f->editW) r = f->editW;
    if (b > f->editH) b = f->editH;
    int rw = r - l, rh = b - t;
    if (rw <= 0 || rh <= 0) return;
    jintArray arr = (*env)->NewIntArray(env, rw * rh);
    if (arr == NULL) return;
    for (int y = 0; y < rh; y++) {
        (*env)->SetIntArrayRegion(env, arr, y * rw, rw, f->edit + (size_t) (t + y) * f->editW + l);
    }
    jclass cls = (*env)->GetObjectClass(env, f->editBitmap);
    jmethodID sp = (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, f->editBitmap, sp, arr, 0, rw, l, t, rw, rh);
    (*env)->DeleteLocalRef(env, cls);
    (*env)->DeleteLocalRef(env, arr);
}

/* ---------- region helpers ---------- */

static int validRegion(Filler *f, int id) {
    return f->region != NULL && id > 0 && id <= f->maxRegion && f->area[id] > 0;
}

static int regionAt(Filler *f, int x, int y) {
    if (f->region == NULL || x < 0 || y < 0 || x >= f->w || y >= f->h) return 0;
    return f->region[(size_t) y * f->w + x];
}

static void freeRegions(Filler *f) {
    free(f->region); free(f->area); free(f->bounds); free(f->group); free(f->center);
    free(f->colorMap); free(f->colored); free(f->hinted);
    f->region = NULL; f->area = NULL; f->bounds = NULL; f->group = NULL; f->center = NULL;
    f->colorMap = NULL; f->colored = NULL; f->hinted = NULL;
    f->maxRegion = 0;
    f->w = f->h = 0;
}

static jint hintPixel(int x, int y) {
    /* a light grey checker over the regions of the chosen number */
    return (((x >> 2) + (y >> 2)) & 1) ? (jint) 0x66A0A0A0 : (jint) 0x33A0A0A0;
}

static jint fillPixel(Filler *f, int x, int y, jint color) {
    if (f->colorPixels != NULL && x < f->colorW && y < f->colorH) {
        return f->colorPixels[(size_t) y * f->colorW + x] | (jint) 0xFF000000;
    }
    if (((uint32_t) color >> 24) == 0) color |= (jint) 0xFF000000;
    return color;
}

/* Paints region id with what(0 clear, 1 hint, 2 fill) over its bounds; returns pixels changed. */
static int paintRegion(Filler *f, int id, int what, jint color) {
    if (!validRegion(f, id) || f->edit == NULL || f->editW != f->w || f->editH != f->h) return 0;
    int *bd = f->bounds + id * 4;
    int n = 0;
    for (int y = bd[1]; y < bd[3]; y++) {
        const int *row = f->region + (size_t) y * f->w;
        jint *erow = f->edit + (size_t) y * f->w;
        for (int x = bd[0]; x < bd[2]; x++) {
            if (row[x] != id) continue;
            erow[x] = what == 2 ? fillPixel(f, x, y, color) : what == 1 ? hintPixel(x, y) : 0;
            n++;
        }
    }
    return n;
}

static void colorRegion(JNIEnv *env, Filler *f, int id, jint color) {
    if (!validRegion(f, id)) return;
    paintRegion(f, id, 2, color);
    f->colored[id] = 1;
    f->hinted[id] = 0;
    int *bd = f->bounds + id * 4;
    pushEdit(env, f, bd[0], bd[1], bd[2], bd[3]);
}

/* ---------- life cycle ---------- */

JNIEXPORT jlong JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nC(JNIEnv *env, jobject thiz) {
    Filler *f = calloc(1, sizeof(Filler));
    if (f == NULL) return 0;
    f->scaleX = f->scaleY = 1.0f;
    pthread_mutex_init(&f->lock, NULL);
    return (jlong) (intptr_t) f;
}

/* Frees everything; called with the lock held, releases it. */
static void freeFiller(JNIEnv *env, Filler *f) {
    freeRegions(f);
    free(f->edit);
    free(f->colorPixels);
    if (f->editBitmap != NULL) (*env)->DeleteGlobalRef(env, f->editBitmap);
    pthread_mutex_unlock(&f->lock);
    pthread_mutex_destroy(&f->lock);
    free(f);
}

JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nD(JNIEnv *env, jobject thiz, jlong h) {
    Filler *f = F(h);
    if (f == NULL) return -1;
    pthread_mutex_lock(&f->lock);
    f->dead = 1;
    if (f->busy > 0) {
        pthread_mutex_unlock(&f->lock);
        return 0;
    }
    freeFiller(env, f);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nV(JNIEnv *env, jobject thiz) {
    return NXPB_VERSION;
}

/* ---------- the package's files ---------- */

static uint32_t fnv1a(const unsigned char *p, size_t n) {
    uint32_t hsh = 2166136261u;
    for (size_t i = 0; i < n; i++) {
        hsh ^= p[i];
        hsh *= 16777619u;
    }
    return hsh;
}

static void keystream(unsigned char *p, size_t n, uint32_t seed, uint32_t key) {
    uint32_t s = seed ^ key;
    if (s == 0) s = key;
    for (size_t i = 0; i < n; i++) {
        s ^= s << 13;
        s ^= s >> 17;
        s ^= s << 5;
        p[i] ^= (unsigned char) (s >> 24);
    }
}

static void put32(unsigned char *p, uint32_t v) {
    p[0] = (unsigned char) v; p[1] = (unsigned char) (v >> 8);
    p[2] = (unsigned char) (v >> 16); p[3] = (unsigned char) (v >> 24);
}

static uint32_t get32(const unsigned char *p) {
    return (uint32_t) p[0] | (uint32_t) p[1] << 8 | (uint32_t) p[2] << 16 | (uint32_t) p[3] << 24;
}

static unsigned char *readAll(const char *path, size_t *len) {
    FILE *in = fopen(path, "rb");
    if (in == NULL) return NULL;
    size_t cap = 1 << 16, n = 0;
    unsigned char *buf = malloc(cap);
    while (buf != NULL) {
        size_t r = fread(buf + n, 1, cap - n, in);
        n += r;
        if (n < cap) break;
        unsigned char *nb = realloc(buf, cap * 2);
        if (nb == NULL) { free(buf); buf = NULL; break; }
        buf = nb;
        cap *= 2;
    }
    fclose(in);
    *len = n;
    return buf;
}

static int writeAll(const char *path, const unsigned char *p, size_t n) {
    FILE *out = fopen(path, "wb");
    if (out == NULL) return -5;
    size_t w = fwrite(p, 1, n, out);
    int bad = fclose(out) != 0 || w != n;
    return bad ? -5 : 0;
}

/* Decodes src into dst: 0 done, -1 unreadable, -2 not an encoded file, -3 cut short,
 * -4 checksum differs, -5 dst not written. */
static int decodeFile(const char *src, const char *dst) {
    size_t n;
    unsigned char *buf = readAll(src, &n);
    if (buf == NULL) return -1;
    int rc = 0;
    if (n < HEADER_SIZE || memcmp(buf, "NXPB", 4) != 0 || buf[4] != NXPB_VERSION) {
        rc = -2;
    } else {
        uint32_t seed = get32(buf + 8), len = get32(buf + 12), sum = get32(buf + 16);
        if ((size_t) len > n - HEADER_SIZE) {
            rc = -3;
        } else {
            keystream(buf + HEADER_SIZE, len, seed, NXPB_KEY);
            if (fnv1a(buf + HEADER_SIZE, len) != sum) rc = -4;
            else rc = writeAll(dst, buf + HEADER_SIZE, len);
        }
    }
    free(buf);
    return rc;
}

static int encodeFile(const char *src, uint32_t key, const char *dst) {
    size_t n;
    unsigned char *buf = readAll(src, &n);
    if (buf == NULL) return -1;
    unsigned char *out = malloc(n + HEADER_SIZE);
    if (out == NULL) { free(buf); return -5; }
    uint32_t seed = (uint32_t) time(NULL) * 2654435761u ^ (uint32_t) n;
    memcpy(out, "NXPB", 4);
    out[4] = NXPB_VERSION; out[5] = out[6] = out[7] = 0;
    put32(out + 8, seed);
    put32(out + 12, (uint32_t) n);
    put32(out + 16, fnv1a(buf, n));
    memcpy(out + HEADER_SIZE, buf, n);
    keystream(out + HEADER_SIZE, n, seed, key);
    int rc = writeAll(dst, out, n + HEADER_SIZE);
    free(buf);
    free(out);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nDf(JNIEnv *env, jobject thiz, jlong h,
                                                                       jstring src, jstring dst) {
    if (src == NULL || dst == NULL) return -1;
    const char *s = (*env)->GetStringUTFChars(env, src, NULL);
    const char *d = (*env)->GetStringUTFChars(env, dst, NULL);
    int rc = decodeFile(s, d);
    (*env)->ReleaseStringUTFChars(env, src, s);
    (*env)->ReleaseStringUTFChars(env, dst, d);
    return rc;
}

/* Encodes src into out; a non-empty key string replaces the default key (then only a decoder given
 * the same key reads it back). */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nEfs(JNIEnv *env, jobject thiz, jlong h,
                                                                        jstring src, jstring keyStr, jstring out) {
    if (src == NULL || out == NULL) return -1;
    uint32_t key = NXPB_KEY;
    if (keyStr != NULL) {
        const char *k = (*env)->GetStringUTFChars(env, keyStr, NULL);
        if (k[0] != 0) key = fnv1a((const unsigned char *) k, strlen(k));
        (*env)->ReleaseStringUTFChars(env, keyStr, k);
    }
    const char *s = (*env)->GetStringUTFChars(env, src, NULL);
    const char *d = (*env)->GetStringUTFChars(env, out, NULL);
    int rc = encodeFile(s, key, d);
    (*env)->ReleaseStringUTFChars(env, src, s);
    (*env)->ReleaseStringUTFChars(env, out, d);
    return rc;
}

/* ---------- regions ---------- */

/* Region map from the region bitmap; pixels that are dark lines in the line art belong to no
 * region, so fills leave the lines showing. Returns the number of regions, or -1. */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nIras(JNIEnv *env, jobject thiz, jlong h,
                                                                         jobject regionBmp, jobject originBmp) {
    Filler *f = F(h);
    int w, hh, ow = 0, oh = 0;
    jint *rp = readPixels(env, regionBmp, &w, &hh);
    if (f == NULL || rp == NULL) { free(rp); return -1; }
    jint *op = originBmp != NULL ? readPixels(env, originBmp, &ow, &oh) : NULL;
    pthread_mutex_lock(&f->lock);
    freeRegions(f);
    f->w = w;
    f->h = hh;
    f->region = malloc(sizeof(int) * (size_t) w * hh);
    int maxId = 0;
    for (int y = 0; y < hh; y++) {
        for (int x = 0; x < w; x++) {
            size_t i = (size_t) y * w + x;
            uint32_t p = (uint32_t) rp[i];
            int id = (p >> 24) == 0 ? 0 : (int) (p & 0xFFFFFF);
            if (id > MAX_REGION) id = 0;
            if (op != NULL && ow == w && oh == hh) {
                uint32_t o = (uint32_t) op[i];
                int lum = (int) (((o >> 16) & 0xFF) * 3 + ((o >> 8) & 0xFF) * 6 + (o & 0xFF)) / 10;
                if ((o >> 24) >= 128 && lum < 96) id = 0;
            }
            f->region[i] = id;
            if (id > maxId) maxId = id;
        }
    }
    f->maxRegion = maxId;
    size_t m = (size_t) maxId + 1;
    f->area = calloc(m, sizeof(int));
    f->bounds = malloc(sizeof(int) * 4 * m);
    f->group = malloc(sizeof(int) * m);
    f->center = malloc(sizeof(int) * 3 * m);
    f->colorMap = calloc(m, sizeof(int));
    f->colored = calloc(m, 1);
    f->hinted = calloc(m, 1);
    for (size_t i = 0; i < m; i++) {
        f->bounds[i * 4] = w; f->bounds[i * 4 + 1] = hh; f->bounds[i * 4 + 2] = 0; f->bounds[i * 4 + 3] = 0;
        f->group[i] = -1;
        f->center[i * 3] = f->center[i * 3 + 1] = f->center[i * 3 + 2] = -1;
    }
    for (int y = 0; y < hh; y++) {
        for (int x = 0; x < w; x++) {
            int id = f->region[(size_t) y * w + x];
            if (id == 0) continue;
            int *bd = f->bounds + id * 4;
            f->area[id]++;
            if (x < bd[0]) bd[0] = x;
            if (y < bd[1]) bd[1] = y;
            if (x + 1 > bd[2]) bd[2] = x + 1;
            if (y + 1 > bd[3]) bd[3] = y + 1;
        }
    }
    int count = 0;
    for (int i = 1; i <= maxId; i++) if (f->area[i] > 0) count++;
    pthread_mutex_unlock(&f->lock);
    free(rp);
    free(op);
    return count;
}

/* Palette groups: each entry is (group << 16) | region. */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nIbam(JNIEnv *env, jobject thiz, jlong h,
                                                                         jintArray set, jint count) {
    Filler *f = F(h);
    if (f == NULL || set == NULL) return -1;
    jsize n = (*env)->GetArrayLength(env, set);
    if (count < n) n = count;
    jint *v = (*env)->GetIntArrayElements(env, set, NULL);
    int applied = 0;
    pthread_mutex_lock(&f->lock);
    if (f->group != NULL) {
        for (int i = 1; i <= f->maxRegion; i++) f->group[i] = -1;
        for (jsize i = 0; i < n; i++) {
            int id = v[i] & 0xFFFF, g = ((uint32_t) v[i] >> 16) & 0xFFFF;
            if (id <= f->maxRegion) { f->group[id] = g; applied++; }
        }
    }
    pthread_mutex_unlock(&f->lock);
    (*env)->ReleaseIntArrayElements(env, set, v, JNI_ABORT);
    return applied;
}

/* Label positions, the plan's "r": "id,x,y,size|id,x,y,size|...". */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nIri(JNIEnv *env, jobject thiz, jlong h,
                                                                        jstring data) {
    Filler *f = F(h);
    if (f == NULL || data == NULL) return -1;
    const char *s = (*env)->GetStringUTFChars(env, data, NULL);
    int n = 0;
    pthread_mutex_lock(&f->lock);
    if (f->center != NULL) {
        const char *p = s;
        while (*p) {
            int id, x, y, size, used = 0;
            if (sscanf(p, "%d,%d,%d,%d%n", &id, &x, &y, &size, &used) == 4) {
                if (id > 0 && id <= f->maxRegion) {
                    f->center[id * 3] = x; f->center[id * 3 + 1] = y; f->center[id * 3 + 2] = size;
                    n++;
                }
            }
            const char *bar = strchr(p, '|');
            if (bar == NULL) break;
            p = bar + 1;
        }
    }
    pthread_mutex_unlock(&f->lock);
    (*env)->ReleaseStringUTFChars(env, data, s);
    return n;
}

/* Colours per region for nPfba. */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nIcm(JNIEnv *env, jobject thiz, jlong h,
                                                                        jintArray regions, jintArray colors) {
    Filler *f = F(h);
    if (f == NULL || regions == NULL || colors == NULL) return -1;
    jsize n = (*env)->GetArrayLength(env, regions);
    jsize m = (*env)->GetArrayLength(env, colors);
    if (m < n) n = m;
    jint *r = (*env)->GetIntArrayElements(env, regions, NULL);
    jint *c = (*env)->GetIntArrayElements(env, colors, NULL);
    int applied = 0;
    pthread_mutex_lock(&f->lock);
    for (jsize i = 0; i < n; i++) {
        if (validRegion(f, r[i])) { f->colorMap[r[i]] = c[i] | (jint) 0xFF000000; applied++; }
    }
    pthread_mutex_unlock(&f->lock);
    (*env)->ReleaseIntArrayElements(env, regions, r, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, colors, c, JNI_ABORT);
    return applied;
}

/* ---------- bitmaps ---------- */

JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nIeb(JNIEnv *env, jobject thiz, jlong h,
                                                                        jobject bmp, jboolean hasAlpha, jint color) {
    Filler *f = F(h);
    int w, hh;
    jint *px = readPixels(env, bmp, &w, &hh);
    if (f == NULL || px == NULL) { free(px); return -1; }
    pthread_mutex_lock(&f->lock);
    free(f->edit);
    if (f->editBitmap != NULL) (*env)->DeleteGlobalRef(env, f->editBitmap);
    f->edit = px;
    f->editW = w;
    f->editH = hh;
    f->editBitmap = (*env)->NewGlobalRef(env, bmp);
    if (!hasAlpha) {
        for (size_t i = 0; i < (size_t) w * hh; i++) f->edit[i] |= (jint) 0xFF000000;
    }
    /* regions coloured before the bitmap came are painted again */
    int redraw = 0;
    for (int id = 1; id <= f->maxRegion && f->colored != NULL; id++) {
        if (f->colored[id]) redraw += paintRegion(f, id, 2, f->colorMap[id] ? f->colorMap[id] : color);
        else if (f->hinted[id]) redraw += paintRegion(f, id, 1, 0);
    }
    if (redraw > 0) pushEdit(env, f, 0, 0, w, hh);
    pthread_mutex_unlock(&f->lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nIcb(JNIEnv *env, jobject thiz, jlong h,
                                                                        jobject bmp) {
    Filler *f = F(h);
    int w, hh;
    jint *px = readPixels(env, bmp, &w, &hh);
    if (f == NULL || px == NULL) { free(px); return -1; }
    pthread_mutex_lock(&f->lock);
    free(f->colorPixels);
    f->colorPixels = px;
    f->colorW = w;
    f->colorH = hh;
    pthread_mutex_unlock(&f->lock);
    return 0;
}

/* Clears the edit bitmap and forgets what was coloured and hinted. */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nCeb(JNIEnv *env, jobject thiz, jlong h) {
    Filler *f = F(h);
    if (f == NULL) return -1;
    pthread_mutex_lock(&f->lock);
    if (f->edit != NULL) {
        memset(f->edit, 0, sizeof(jint) * (size_t) f->editW * f->editH);
        pushEdit(env, f, 0, 0, f->editW, f->editH);
    }
    if (f->colored != NULL) memset(f->colored, 0, (size_t) f->maxRegion + 1);
    if (f->hinted != NULL) memset(f->hinted, 0, (size_t) f->maxRegion + 1);
    pthread_mutex_unlock(&f->lock);
    return 0;
}

JNIEXPORT void JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nSvc(JNIEnv *env, jobject thiz, jlong h,
                                                                        jfloat sx, jfloat sy) {
    Filler *f = F(h);
    if (f == NULL) return;
    pthread_mutex_lock(&f->lock);
    f->scaleX = sx > 0 ? sx : 1.0f;
    f->scaleY = sy > 0 ? sy : 1.0f;
    pthread_mutex_unlock(&f->lock);
}

/* ---------- lookups ---------- */

/* Union of the bounds of the given regions into out[4]; returns how many were known. */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nGfa(JNIEnv *env, jobject thiz, jlong h,
                                                                        jintArray ids, jintArray out) {
    Filler *f = F(h);
    if (f == NULL || ids == NULL || out == NULL) return 0;
    jsize n = (*env)->GetArrayLength(env, ids);
    jint *v = (*env)->GetIntArrayElements(env, ids, NULL);
    jint r[4] = {0, 0, 0, 0};
    int known = 0;
    pthread_mutex_lock(&f->lock);
    for (jsize i = 0; i < n; i++) {
        if (!validRegion(f, v[i])) continue;
        int *bd = f->bounds + v[i] * 4;
        if (known == 0) {
            r[0] = bd[0]; r[1] = bd[1]; r[2] = bd[2]; r[3] = bd[3];
        } else {
            if (bd[0] < r[0]) r[0] = bd[0];
            if (bd[1] < r[1]) r[1] = bd[1];
            if (bd[2] > r[2]) r[2] = bd[2];
            if (bd[3] > r[3]) r[3] = bd[3];
        }
        known++;
    }
    pthread_mutex_unlock(&f->lock);
    (*env)->ReleaseIntArrayElements(env, ids, v, JNI_ABORT);
    if ((*env)->GetArrayLength(env, out) >= 4) (*env)->SetIntArrayRegion(env, out, 0, 4, r);
    return known;
}

/* Region under (x, y): out[0] id, out[1] and out[2] its label centre (or the middle of its bounds). */
JNIEXPORT jboolean JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nGrn(JNIEnv *env, jobject thiz, jlong h,
                                                                            jint x, jint y, jintArray out) {
    Filler *f = F(h);
    if (f == NULL || out == NULL) return JNI_FALSE;
    jint r[3] = {0, 0, 0};
    pthread_mutex_lock(&f->lock);
    int id = regionAt(f, (int) (x * f->scaleX), (int) (y * f->scaleY));
    if (validRegion(f, id)) {
        r[0] = id;
        if (f->center[id * 3] >= 0) {
            r[1] = f->center[id * 3];
            r[2] = f->center[id * 3 + 1];
        } else {
            int *bd = f->bounds + id * 4;
            r[1] = (bd[0] + bd[2]) / 2;
            r[2] = (bd[1] + bd[3]) / 2;
        }
    }
    pthread_mutex_unlock(&f->lock);
    jsize n = (*env)->GetArrayLength(env, out);
    (*env)->SetIntArrayRegion(env, out, 0, n < 3 ? n : 3, r);
    return r[0] > 0 ? JNI_TRUE : JNI_FALSE;
}

/* Region picked by a tap at (x, y) (times scale). On a line or outside, the nearest region pixel
 * within radius is taken, a hinted uncoloured region first. flags[0]: found; out: id, group,
 * coloured. */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nPcbn(JNIEnv *env, jobject thiz, jlong h,
                                                                         jint x, jint y, jfloat scale, jint width,
                                                                         jint height, jbooleanArray flags,
                                                                         jintArray out, jint radius) {
    Filler *f = F(h);
    if (f == NULL) return 0;
    if (scale <= 0) scale = 1;
    jint r[3] = {0, -1, 0};
    pthread_mutex_lock(&f->lock);
    int px = (int) (x * scale * f->scaleX), py = (int) (y * scale * f->scaleY);
    int id = regionAt(f, px, py);
    if (id == 0 && f->region != NULL && radius > 0) {
        long best = -1, bestHint = -1;
        int bestId = 0, bestHintId = 0;
        for (int dy = -radius; dy <= radius; dy++) {
            for (int dx = -radius; dx <= radius; dx++) {
                long d = (long) dx * dx + (long) dy * dy;
                if (d > (long) radius * radius) continue;
                int c = regionAt(f, px + dx, py + dy);
                if (c == 0) continue;
                if (best < 0 || d < best) { best = d; bestId = c; }
                if (f->hinted[c] && !f->colored[c] && (bestHint < 0 || d < bestHint)) { bestHint = d; bestHintId = c; }
            }
        }
        id = bestHintId != 0 ? bestHintId : bestId;
    }
    if (validRegion(f, id)) {
        r[0] = id;
        r[1] = f->group[id];
        r[2] = f->colored[id];
    }
    pthread_mutex_unlock(&f->lock);
    if (flags != NULL && (*env)->GetArrayLength(env, flags) > 0) {
        jboolean found = r[0] > 0 ? JNI_TRUE : JNI_FALSE;
        (*env)->SetBooleanArrayRegion(env, flags, 0, 1, &found);
    }
    if (out != NULL) {
        jsize n = (*env)->GetArrayLength(env, out);
        (*env)->SetIntArrayRegion(env, out, 0, n < 3 ? n : 3, r);
    }
    return r[0];
}

/* Colored regions as "id,id,...", in id order. */
JNIEXPORT jstring JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nGcms(JNIEnv *env, jobject thiz, jlong h) {
    Filler *f = F(h);
    if (f == NULL) return (*env)->NewStringUTF(env, "");
    pthread_mutex_lock(&f->lock);
    size_t cap = 64, len = 0;
    char *s = malloc(cap);
    s[0] = 0;
    for (int id = 1; id <= f->maxRegion && f->colored != NULL; id++) {
        if (!f->colored[id]) continue;
        if (len + 16 > cap) { cap *= 2; s = realloc(s, cap); }
        len += (size_t) sprintf(s + len, len == 0 ? "%d" : ",%d", id);
    }
    pthread_mutex_unlock(&f->lock);
    jstring js = (*env)->NewStringUTF(env, s);
    free(s);
    return js;
}

/* ---------- colouring ---------- */

/* Hints: regions of ids (not yet coloured) get the hint pattern; regions of prev that are not in
 * ids lose it. Returns how many regions show the hint. */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nHa(JNIEnv *env, jobject thiz, jlong h,
                                                                       jintArray ids, jint n, jintArray prev, jint m) {
    Filler *f = F(h);
    if (f == NULL || ids == NULL) return 0;
    jsize nn = (*env)->GetArrayLength(env, ids);
    if (n < nn) nn = n;
    jint *v = (*env)->GetIntArrayElements(env, ids, NULL);
    jsize mm = prev == NULL ? 0 : (*env)->GetArrayLength(env, prev);
    if (m < mm) mm = m;
    jint *p = mm > 0 ? (*env)->GetIntArrayElements(env, prev, NULL) : NULL;
    int shown = 0;
    pthread_mutex_lock(&f->lock);
    if (f->hinted != NULL) {
        unsigned char *next = calloc((size_t) f->maxRegion + 1, 1);
        for (jsize i = 0; i < nn; i++) if (validRegion(f, v[i])) next[v[i]] = 1;
        for (jsize i = 0; i < mm; i++) if (validRegion(f, p[i]) && !next[p[i]]) next[p[i]] = 2;
        int l = f->w, t = f->h, r = 0, b = 0;
        for (int id = 1; id <= f->maxRegion; id++) {
            if (f->colored[id]) continue;
            int want = next[id] == 1;
            shown += want;
            if (want == f->hinted[id] && next[id] != 2) continue;
            paintRegion(f, id, want ? 1 : 0, 0);
            f->hinted[id] = (unsigned char) want;
            int *bd = f->bounds + id * 4;
            if (bd[0] < l) l = bd[0];
            if (bd[1] < t) t = bd[1];
            if (bd[2] > r) r = bd[2];
            if (bd[3] > b) b = bd[3];
        }
        free(next);
        pushEdit(env, f, l, t, r, b);
    }
    pthread_mutex_unlock(&f->lock);
    (*env)->ReleaseIntArrayElements(env, ids, v, JNI_ABORT);
    if (p != NULL) (*env)->ReleaseIntArrayElements(env, prev, p, JNI_ABORT);
    return shown;
}

/* Fills one region at once: (mode, color, region). Returns the pixels filled. */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nFfsc(JNIEnv *env, jobject thiz, jlong h,
                                                                         jint mode, jint color, jint id) {
    Filler *f = F(h);
    if (f == NULL) return 0;
    pthread_mutex_lock(&f->lock);
    int n = validRegion(f, id) ? f->area[id] : 0;
    colorRegion(env, f, id, color);
    pthread_mutex_unlock(&f->lock);
    return n;
}

/* Fills one region as a ripple growing from (x, y): after each ring the bitmap is updated and
 * callback(false) runs, callback(true) after the last. (x, y, mode, color, region, callback) */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nFfscr(JNIEnv *env, jobject thiz, jlong h,
                                                                          jint x, jint y, jint mode, jint color,
                                                                          jint id, jobject callback) {
    Filler *f = F(h);
    if (f == NULL) return 0;
    jmethodID cb = NULL;
    if (callback != NULL) {
        jclass cls = (*env)->GetObjectClass(env, callback);
        cb = (*env)->GetMethodID(env, cls, "callback", "(Z)V");
        (*env)->DeleteLocalRef(env, cls);
    }
    pthread_mutex_lock(&f->lock);
    if (f->dead || !validRegion(f, id) || f->edit == NULL || f->editW != f->w || f->editH != f->h) {
        pthread_mutex_unlock(&f->lock);
        if (cb != NULL) (*env)->CallVoidMethod(env, callback, cb, JNI_TRUE);
        return 0;
    }
    f->busy++;
    int area = f->area[id];
    int bd[4];
    memcpy(bd, f->bounds + id * 4, sizeof bd);
    long maxD = 0;
    for (int cy = 0; cy < 2; cy++) {
        for (int cx = 0; cx < 2; cx++) {
            long dx = (cx ? bd[2] : bd[0]) - x, dy = (cy ? bd[3] : bd[1]) - y;
            if (dx * dx + dy * dy > maxD) maxD = dx * dx + dy * dy;
        }
    }
    pthread_mutex_unlock(&f->lock);
    const int steps = 8;
    for (int s = 1; s <= steps; s++) {
        long lo = maxD * (s - 1) / steps, hi = s == steps ? maxD + 1 : maxD * s / steps;
        pthread_mutex_lock(&f->lock);
        if (f->dead) { pthread_mutex_unlock(&f->lock); break; }
        for (int py = bd[1]; py < bd[3]; py++) {
            for (int px = bd[0]; px < bd[2]; px++) {
                size_t i = (size_t) py * f->w + px;
                if (f->region[i] != id) continue;
                long d = (long) (px - x) * (px - x) + (long) (py - y) * (py - y);
                if ((s == 1 ? d >= lo : d > lo) && d <= hi) f->edit[i] = fillPixel(f, px, py, color);
            }
        }
        if (s == steps) { f->colored[id] = 1; f->hinted[id] = 0; }
        pushEdit(env, f, bd[0], bd[1], bd[2], bd[3]);
        pthread_mutex_unlock(&f->lock);
        if (cb != NULL) {
            (*env)->CallVoidMethod(env, callback, cb, s == steps ? JNI_TRUE : JNI_FALSE);
            if ((*env)->ExceptionCheck(env)) break;
        }
    }
    pthread_mutex_lock(&f->lock);
    f->busy--;
    if (f->dead && f->busy == 0) {
        freeFiller(env, f);
        return 0;
    }
    pthread_mutex_unlock(&f->lock);
    return area;
}

/* Fills regions given as pairs (region, RGB). Returns the regions filled. */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nPfas(JNIEnv *env, jobject thiz, jlong h,
                                                                         jintArray pairs) {
    Filler *f = F(h);
    if (f == NULL || pairs == NULL) return 0;
    jsize n = (*env)->GetArrayLength(env, pairs);
    jint *v = (*env)->GetIntArrayElements(env, pairs, NULL);
    int filled = 0;
    pthread_mutex_lock(&f->lock);
    for (jsize i = 0; i + 1 < n; i += 2) {
        if (!validRegion(f, v[i])) continue;
        paintRegion(f, v[i], 2, v[i + 1]);
        f->colored[v[i]] = 1;
        f->hinted[v[i]] = 0;
        filled++;
    }
    if (filled > 0) pushEdit(env, f, 0, 0, f->w, f->h);
    pthread_mutex_unlock(&f->lock);
    (*env)->ReleaseIntArrayElements(env, pairs, v, JNI_ABORT);
    return filled;
}

/* Fills every region that has a colour from nIcm. Returns the regions filled. */
JNIEXPORT jint JNICALL Java_com_ralrilor_game_pbn_fill_ColorFiller_nPfba(JNIEnv *env, jobject thiz, jlong h) {
    Filler *f = F(h);
    if (f == NULL) return 0;
    int filled = 0;
    pthread_mutex_lock(&f->lock);
    for (int id = 1; id <= f->maxRegion && f->colorMap != NULL; id++) {
        if (f->colorMap[id] == 0 || !validRegion(f, id)) continue;
        paintRegion(f, id, 2, f->colorMap[id]);
        f->colored[id] = 1;
        f->hinted[id] = 0;
        filled++;
    }
    if (filled > 0) pushEdit(env, f, 0, 0, f->w, f->h);
    pthread_mutex_unlock(&f->lock);
    return filled;
}
