/*
 * Mutable step of a route, holding a start point, a driving instruction, a length and a distance,
 * all filled in through setters.
 */
package com.cyvitia.gx.core.map.model;

import com.google.android.gms.maps.model.LatLng;

public class Segment {
    public LatLng start;
    /**
     * instruction of driving
     */
    public String instruction;
    public int length;

    public double distance;

    /**
     * Copies field by field, so the new segment refers to the same LatLng and instruction objects
     * as this one.
     */
    public Segment copy() {
        Segment segment = new Segment();
        segment.start = this.start;
        segment.instruction = this.instruction;
        segment.length = this.length;
        segment.distance = this.distance;
        return segment;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPoint(LatLng point) {
        this.start = point;
    }
}
