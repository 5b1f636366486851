package app.diagram;

import b.Z.b.E;

/**
 * A named set of node realizer components.
 */
public class RealizerConfiguration {
    final String name;
    S4 s4;
    nd nd;
    nl nl;
    UC uc;
    bJ bj;
    X5 x5;
    Ua ua;
    Sg sg;
    x x;
    bo bo;
    Zw zw;
    E e;
    XL xl;
    o3 o3;
    X xType;
    WQ wq;
    nn nn;

    RealizerConfiguration(String name) {
        this.name = name;
    }
}
