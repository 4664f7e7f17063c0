/*
 * Declares an empty class with no members, visible only inside the touchscreen package.
 */
package com.camera.forphone8.osstyle.filter.touchscreen;

class Tag {
}
