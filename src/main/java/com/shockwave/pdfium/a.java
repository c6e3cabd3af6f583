/*
 * Plain data holders with no behaviour of their own: the outer type keeps a long, a
 * ParcelFileDescriptor and an ArrayMap from Integer keys to Long values, while the nested types
 * carry a rectangle with a page number and a URI string, a tree node with a string and two longs,
 * and eight string fields.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds general PDF document information
 */
public class a {

    public long a;

    public ParcelFileDescriptor b;

    /**
     * Final, so each object keeps one map instance for its lifetime and only the entries change.
     */
    public final Map<Integer, Long> c = new ArrayMap<>();

    public static class b {
        public RectF a;
        public Integer b;
        public String c;

        public b(RectF bounds, Integer page, String uri) {
            this.a = bounds;
            this.b = page;
            this.c = uri;
        }

        public RectF a() {
            return a;
        }

        public Integer b() {
            return b;
        }

        public String c() {
            return c;
        }
    }

    public static class a_2 {

        public String b;

        public long c;

        public long d;

        /**
         * Holds children of the same type, so nodes form a tree; it starts as an empty list rather
         * than null.
         */
        public List<a_2> a = new ArrayList<>();

        public List<a_2> a() {
            return a;
        }
    }

    public static class c {

        public String a;

        public String b;

        public String c;

        public String d;

        public String e;

        public String f;

        public String g;

        public String h;
    }
}
