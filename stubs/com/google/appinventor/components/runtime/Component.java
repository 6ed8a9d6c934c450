/* Stands in for App Inventor's Component: the interface of every component, the form among them. */
package com.google.appinventor.components.runtime;

/**
 * App Inventor's Component declares constants and methods; this stub declares none.
 */
public interface Component {
}
