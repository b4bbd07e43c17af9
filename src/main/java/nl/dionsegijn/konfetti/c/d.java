package nl.dionsegijn.konfetti.c;

public final class d {
    // size in dp
    private final int a;
    // mass
    private final float b;

    public final int a() {
        return this.a;
    }

    public final float b() {
        return this.b;
    }

    public d(int sizeInDp, float mass) {
        this.a = sizeInDp;
        this.b = mass;
    }
}
