/*
 * Empty package-private class with no members or behavior.
 */
package com.cmcm.push;

class NoOpHolder {
}
