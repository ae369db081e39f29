package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's marker (the library isn't served): an activity that implements it
 * keeps the system's own density. Nothing here rescales screens, so it only marks.
 */
public interface CancelAdapt {
}
