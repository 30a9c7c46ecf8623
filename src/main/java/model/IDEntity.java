package model;

/**
 * Something with an integer id that identifies it, e.g. for keying a map of them by id.
 */
public interface IDEntity {
    int getId();
}
