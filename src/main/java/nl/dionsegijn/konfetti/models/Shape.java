/*
 * Confetti draws RECT with drawRect and CIRCLE as an oval filling the same box.
 */
package nl.dionsegijn.konfetti.models;

// shape of a particle
public enum Shape {
    RECT,
    CIRCLE
}
