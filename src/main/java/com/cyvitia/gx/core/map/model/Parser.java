/*
 * Empty interface with no declared methods, so implementers take on no contract.
 */
package com.cyvitia.gx.core.map.model;

public interface Parser {
}
