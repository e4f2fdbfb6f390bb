/*
 * Describes a region of a BitMatrix by four corner points and caches the integer minimum and
 * maximum coordinates they span. The checking constructor accepts only corner sets with at least
 * one complete side. init stores the points, and calculateMinMax then fills a missing left or
 * right side with points on the matrix edge. merge joins a left box with a right box.
 * addMissingRows returns a new box whose top or bottom corner on one side is pushed outward by a
 * number of rows, clamped to the matrix.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * Region of a matrix bounded by up to four corner points, with the resulting minimum and maximum
 * coordinates cached.
 */
public final class BoundingBox {

  public BitMatrix matrix;
  public ResultPoint topLeft;
  public ResultPoint bottomLeft;
  public ResultPoint topRight;
  public ResultPoint bottomRight;
  public int minX;
  public int maxX;
  public int minY;
  public int maxY;

  public BoundingBox(BitMatrix matrix,
                      ResultPoint topLeft,
                      ResultPoint bottomLeft,
                      ResultPoint topRight,
                      ResultPoint bottomRight) throws NotFoundException {
    // There must be at least one top and one bottom point, and a left or right top needs its
    // matching bottom. For example, topLeft and bottomLeft with no right points pass, but topLeft
    // alone fails.
    if ((topLeft == null && topRight == null) || (bottomLeft == null && bottomRight == null) ||
        (topLeft != null && bottomLeft == null) || (topRight != null && bottomRight == null)) {
      throw NotFoundException.getNotFoundInstance();
    }
    init(matrix, topLeft, bottomLeft, topRight, bottomRight);
  }

  public final void init(BitMatrix matrix,
                    ResultPoint topLeft,
                    ResultPoint bottomLeft,
                    ResultPoint topRight,
                    ResultPoint bottomRight) {
    this.matrix = matrix;
    this.topLeft = topLeft;
    this.bottomLeft = bottomLeft;
    this.topRight = topRight;
    this.bottomRight = bottomRight;
    calculateMinMax();
  }

  public ResultPoint getBottomLeft() {
    return bottomLeft;
  }

  public ResultPoint getBottomRight() {
    return bottomRight;
  }

  public int getMaxX() {
    return maxX;
  }

  public int getMaxY() {
    return maxY;
  }

  public int getMinX() {
    return minX;
  }

  public int getMinY() {
    return minY;
  }

  public ResultPoint getTopLeft() {
    return topLeft;
  }

  public ResultPoint getTopRight() {
    return topRight;
  }

  /**
   * Skips the corner check and shares the source box's point objects; a built box already has all
   * four corners, so no side is filled in here.
   */
  public BoundingBox( BoundingBox boundingBox) {
    init(boundingBox.matrix, boundingBox.topLeft, boundingBox.bottomLeft, boundingBox.topRight,
        boundingBox.bottomRight);
  }

  /**
   * Returns the other box itself, not a copy, when one side is null, and null when both are.
   * Otherwise the result takes its matrix and left corners from leftBox and its right corners from
   * rightBox, and it is checked again.
   */
  public static BoundingBox merge( BoundingBox leftBox,
                                   BoundingBox rightBox) throws NotFoundException {
    if (leftBox == null) {
      return rightBox;
    }
    if (rightBox == null) {
      return leftBox;
    }

    return new BoundingBox(
        leftBox.matrix, leftBox.topLeft, leftBox.bottomLeft, rightBox.topRight, rightBox.bottomRight);
  }

  /**
   * Leaves this box's corners as they are and returns a new checked box; only the chosen side's
   * top and bottom change.
   */
  public BoundingBox addMissingRows(int missingStartRows, int missingEndRows, boolean isLeft)
      throws NotFoundException {

    ResultPoint newTopLeft = topLeft;
    ResultPoint newBottomLeft = bottomLeft;
    ResultPoint newTopRight = topRight;
    ResultPoint newBottomRight = bottomRight;

    if (missingStartRows > 0) {
      ResultPoint top = isLeft ? topLeft : topRight;
      // The y value is truncated to an int before subtracting. For example, top y 10 with 15
      // missing rows gives -5, which is clamped to 0.
      int newMinY = (int) top.getY() - missingStartRows;
      if (newMinY < 0) {
        newMinY = 0;
      }
      ResultPoint newTop = new ResultPoint(top.getX(), newMinY);
      if (isLeft) {
        newTopLeft = newTop;
      } else {
        newTopRight = newTop;
      }
    }

    if (missingEndRows > 0) {
      ResultPoint bottom = isLeft ? bottomLeft : bottomRight;
      // For example, bottom y 95 with 10 missing rows in a matrix of height 100 gives 105, which
      // is clamped to 99, the last row.
      int newMaxY = (int) bottom.getY() + missingEndRows;
      if (newMaxY >= matrix.getHeight()) {
        newMaxY = matrix.getHeight() - 1;
      }
      ResultPoint newBottom = new ResultPoint(bottom.getX(), newMaxY);
      if (isLeft) {
        newBottomLeft = newBottom;
      } else {
        newBottomRight = newBottom;
      }
    }

    calculateMinMax();
    return new BoundingBox(
        matrix, newTopLeft, newBottomLeft, newTopRight, newBottomRight);
  }

  /**
   * Needs at least one complete side, as the checking constructor ensures. A missing left side is
   * placed at x 0 and a missing right side at x width-1, both reusing the other side's y values.
   */
  public final void calculateMinMax() {
    if (topLeft == null) {
      topLeft = new ResultPoint(0, topRight.getY());
      bottomLeft = new ResultPoint(0, bottomRight.getY());
    } else if (topRight == null) {
      topRight = new ResultPoint(matrix.getWidth() - 1, topLeft.getY());
      bottomRight = new ResultPoint(matrix.getWidth() - 1, bottomLeft.getY());
    }

    // Each bound is cast after min or max. For example, left x values 3.7 and 5.2 give minX 3.
    minX = (int) Math.min(topLeft.getX(), bottomLeft.getX());
    maxX = (int) Math.max(topRight.getX(), bottomRight.getX());
    minY = (int) Math.min(topLeft.getY(), topRight.getY());
    maxY = (int) Math.max(bottomLeft.getY(), bottomRight.getY());
  }

}
