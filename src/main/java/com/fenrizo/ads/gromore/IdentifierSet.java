/*
 * Holds four public string fields and can be built empty or as a field-by-field copy of another
 * set.
 */
package com.fenrizo.ads.gromore;

/**
 * 四个字符串字段的简单容器，带复制构造器。
 */
public final class IdentifierSet {
    public String first;
    public String second;
    public String third;
    public String fourth;

    /**
     * Copies the four references, so the new set and the source share the same string objects; a
     * null source throws.
     */
    public IdentifierSet(IdentifierSet other) {
        this.first = other.first;
        this.second = other.second;
        this.third = other.third;
        this.fourth = other.fourth;
    }

    public IdentifierSet() {
    }
}
