/*
 * Stands in for the drawing packages of the game's content server (not rebuilt here): makes the
 * zip that the colouring screen downloads, for a few placeholder pictures of plain regions.
 * Entry point: DrawingPackages.make(id) -> the zip's bytes, or null for an unknown id; the stand-in
 * server (StandInApi) serves it.
 *
 * The zip holds the files a (finished colours, PNG), b (line art, PNG), c (region map, PNG whose
 * pixel RGB is the region id, 0 on lines) and d (the plan JSON: "g" colour groups
 * "ids#RRGGBB|...", "r" label positions "id,x,y,size|..."), each encoded as the native decoder
 * (src/main/cpp/noxpbn.c) reads them: "NXPB", version 1, 3 zero bytes, seed, length and FNV-1a of
 * the plain data (u32 little-endian each), then the data XOR an xorshift32 keystream.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class DrawingPackages {

    /** Side of every picture in pixels, and the width of its lines. */
    public static final int SIZE = 96;
    private static final int LINE = 2;
    private static final int KEY = 0x6E6F7870;

    /** A picture: region id per pixel and the colour group of each region. */
    private static final class Picture {
        final int[] regions = new int[SIZE * SIZE];
        final Map<Integer, Integer> colorOfRegion = new LinkedHashMap<>();
        final List<Integer> groupColors = new ArrayList<>();
    }

    private DrawingPackages() {
    }

    /** The ids of the pictures served. */
    public static List<String> ids() {
        return Arrays.asList("pbn-flag", "pbn-stripes", "pbn-frames", "pbn-grid");
    }

    /** The drawing package of picture id as a zip, or null when there is no such picture. */
    public static byte[] make(String id) {
        return make(id, id);
    }

    /** The package of picture layout (one of ids()) for the picture id, or null for no such layout. */
    public static byte[] make(String layout, String id) {
        Picture p = picture(layout);
        if (p == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                int seed = id.hashCode();
                put(zip, "a", encode(png(finished(p)), seed + 1));
                put(zip, "b", encode(png(lineArt(p)), seed + 2));
                put(zip, "c", encode(png(regionMap(p)), seed + 3));
                put(zip, "d", encode(plan(p).getBytes(StandardCharsets.UTF_8), seed + 4));
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Number of regions of picture id (0 when unknown). */
    public static int regionCount(String id) {
        Picture p = picture(id);
        return p == null ? 0 : p.colorOfRegion.size();
    }

    private static Picture picture(String id) {
        Picture p = new Picture();
        switch (id) {
            case "pbn-flag": {
                // four quarters, the diagonals share a colour
                p.groupColors.addAll(Arrays.asList(0xE53935, 0x1E88E5));
                for (int y = 0; y < SIZE; y++) {
                    for (int x = 0; x < SIZE; x++) {
                        p.regions[y * SIZE + x] = 1 + (x < SIZE / 2 ? 0 : 1) + (y < SIZE / 2 ? 0 : 2);
                    }
                }
                group(p, 0, 1, 4);
                group(p, 1, 2, 3);
                break;
            }
            case "pbn-stripes": {
                // five bands, three colours
                p.groupColors.addAll(Arrays.asList(0xFDD835, 0x43A047, 0x8E24AA));
                for (int y = 0; y < SIZE; y++) {
                    for (int x = 0; x < SIZE; x++) {
                        p.regions[y * SIZE + x] = 1 + Math.min(4, y * 5 / SIZE);
                    }
                }
                group(p, 0, 1, 4);
                group(p, 1, 2, 5);
                group(p, 2, 3);
                break;
            }
            case "pbn-frames": {
                // three nested squares
                p.groupColors.addAll(Arrays.asList(0xFB8C00, 0x00897B, 0xD81B60));
                for (int y = 0; y < SIZE; y++) {
                    for (int x = 0; x < SIZE; x++) {
                        int edge = Math.min(Math.min(x, y), Math.min(SIZE - 1 - x, SIZE - 1 - y));
                        p.regions[y * SIZE + x] = edge < SIZE / 6 ? 1 : edge < SIZE / 3 ? 2 : 3;
                    }
                }
                group(p, 0, 1);
                group(p, 1, 2);
                group(p, 2, 3);
                break;
            }
            case "pbn-grid": {
                // a grid of 6 x 6 squares in three colours, enough regions for the magic wand's share
                p.groupColors.addAll(Arrays.asList(0x3949AB, 0xF4511E, 0x7CB342));
                for (int y = 0; y < SIZE; y++) {
                    for (int x = 0; x < SIZE; x++) {
                        p.regions[y * SIZE + x] = 1 + (y * 6 / SIZE) * 6 + x * 6 / SIZE;
                    }
                }
                for (int r = 1; r <= 36; r++) {
                    group(p, ((r - 1) / 6 + (r - 1) % 6) % 3, r);
                }
                break;
            }
            default:
                return null;
        }
        drawLines(p);
        return p;
    }

    private static void group(Picture p, int group, int... regions) {
        for (int r : regions) {
            p.colorOfRegion.put(r, group);
        }
    }

    /** Pixels next to another region become line pixels (region 0). */
    private static void drawLines(Picture p) {
        int[] src = p.regions.clone();
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int id = src[y * SIZE + x];
                boolean border = (x + 1 < SIZE && src[y * SIZE + x + 1] != id)
                        || (y + 1 < SIZE && src[(y + 1) * SIZE + x] != id);
                if (border || x < 1 || y < 1 || x >= SIZE - 1 || y >= SIZE - 1) {
                    p.regions[y * SIZE + x] = 0;
                }
            }
        }
        // widen to LINE (2) pixels
        int[] once = p.regions.clone();
        for (int y = 0; y < SIZE; y++) {
            for (int x = 1; x < SIZE; x++) {
                if (once[y * SIZE + x - 1] == 0 || (y > 0 && once[(y - 1) * SIZE + x] == 0)) {
                    p.regions[y * SIZE + x] = 0;
                }
            }
        }
    }

    private static int[] regionMap(Picture p) {
        int[] px = new int[SIZE * SIZE];
        for (int i = 0; i < px.length; i++) {
            px[i] = 0xFF000000 | p.regions[i];
        }
        return px;
    }

    private static int[] lineArt(Picture p) {
        int[] px = new int[SIZE * SIZE];
        for (int i = 0; i < px.length; i++) {
            px[i] = p.regions[i] == 0 ? 0xFF000000 : 0;
        }
        return px;
    }

    private static int[] finished(Picture p) {
        int[] px = new int[SIZE * SIZE];
        for (int i = 0; i < px.length; i++) {
            int r = p.regions[i];
            px[i] = r == 0 ? 0xFF000000 : 0xFF000000 | p.groupColors.get(p.colorOfRegion.get(r));
        }
        return px;
    }

    private static String plan(Picture p) {
        StringBuilder g = new StringBuilder();
        for (int group = 0; group < p.groupColors.size(); group++) {
            StringBuilder ids = new StringBuilder();
            for (Map.Entry<Integer, Integer> e : p.colorOfRegion.entrySet()) {
                if (e.getValue() == group) {
                    ids.append(ids.length() == 0 ? "" : ",").append(e.getKey());
                }
            }
            g.append(group == 0 ? "" : "|").append(ids).append('#')
                    .append(String.format("%06X", p.groupColors.get(group)));
        }
        StringBuilder r = new StringBuilder();
        for (int id : p.colorOfRegion.keySet()) {
            long sx = 0, sy = 0, n = 0;
            int minX = SIZE, maxX = 0, minY = SIZE, maxY = 0;
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    if (p.regions[y * SIZE + x] == id) {
                        sx += x;
                        sy += y;
                        n++;
                        minX = Math.min(minX, x);
                        maxX = Math.max(maxX, x);
                        minY = Math.min(minY, y);
                        maxY = Math.max(maxY, y);
                    }
                }
            }
            int cx = (int) (sx / n), cy = (int) (sy / n);
            // a point of the region itself (the ring of a frame has its mean in the hole)
            if (p.regions[cy * SIZE + cx] != id) {
                cx = minX + LINE;
                cy = (minY + maxY) / 2;
            }
            int size = Math.max(6, Math.min(maxX - minX, maxY - minY) / 3);
            r.append(r.length() == 0 ? "" : "|").append(id).append(',').append(cx).append(',')
                    .append(cy).append(',').append(size);
        }
        return "{\"g\":\"" + g + "\",\"r\":\"" + r + "\"}";
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    /** The package's file encoding (see the top of this file). */
    public static byte[] encode(byte[] plain, int seed) {
        byte[] out = new byte[20 + plain.length];
        out[0] = 'N';
        out[1] = 'X';
        out[2] = 'P';
        out[3] = 'B';
        out[4] = 1;
        put32(out, 8, seed);
        put32(out, 12, plain.length);
        int h = 0x811C9DC5;
        for (byte b : plain) {
            h ^= b & 0xFF;
            h *= 16777619;
        }
        put32(out, 16, h);
        int s = seed ^ KEY;
        if (s == 0) {
            s = KEY;
        }
        for (int i = 0; i < plain.length; i++) {
            s ^= s << 13;
            s ^= s >>> 17;
            s ^= s << 5;
            out[20 + i] = (byte) (plain[i] ^ (s >>> 24));
        }
        return out;
    }

    private static void put32(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >>> 8);
        b[at + 2] = (byte) (v >>> 16);
        b[at + 3] = (byte) (v >>> 24);
    }

    /** A SIZE x SIZE RGBA PNG of ARGB pixels. */
    static byte[] png(int[] argb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < SIZE; y++) {
            raw.write(0);
            for (int x = 0; x < SIZE; x++) {
                int c = argb[y * SIZE + x];
                raw.write(c >>> 16);
                raw.write(c >>> 8);
                raw.write(c);
                raw.write(c >>> 24);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] ihdr = new byte[13];
        be32(ihdr, 0, SIZE);
        be32(ihdr, 4, SIZE);
        ihdr[8] = 8;
        ihdr[9] = 6;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] len = new byte[4];
        be32(len, 0, data.length);
        out.write(len);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        be32(c, 0, (int) crc.getValue());
        out.write(c);
    }

    private static void be32(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
