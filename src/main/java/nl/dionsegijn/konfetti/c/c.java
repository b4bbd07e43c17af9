package nl.dionsegijn.konfetti.c;

// shape of a particle
public enum c {
    RECT,
    CIRCLE
}
