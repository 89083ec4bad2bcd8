// Stand-in for OpenFeint (com.openfeint.api.resource): the Achievement type, not used beyond its name.
package com.openfeint.api.resource;

public class Achievement {
}
