package nl.dionsegijn.konfetti.c;

public final class f {
    // x and y
    private float a;
    private float b;

    public final float a() {
        return this.a;
    }

    public final float b() {
        return this.b;
    }

    public final void a(f v) {
        this.a += v.a;
        this.b += v.b;
    }

    public final void a(float n) {
        this.a *= n;
        this.b *= n;
    }

    public final void b(float n) {
        this.a /= n;
        this.b /= n;
    }

    // copy of v: bit 1 of mask keeps v's x, bit 2 its y, else x and y are taken
    public static f a(f v, float x, float y, int mask, Object unused) {
        return new f((mask & 1) != 0 ? v.a : x, (mask & 2) != 0 ? v.b : y);
    }

    public f(float x, float y) {
        this.a = x;
        this.b = y;
    }
}
