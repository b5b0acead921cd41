/*
 * Turns a binary image into a sampled bit grid by finding a four-sided code region from the corner
 * points of WhiteRectangleDetector. detect runs a fixed chain: orderCorners and orderBySide rotate the raw
 * points into a consistent order, and findFourthCorner rebuilds the last corner. expandCorners
 * then pushes all four outward and nudges them along the edges, colour transitions along two edges
 * give the grid size, and sampleGrid maps the quadrilateral onto that grid. Almost every step
 * measures with transitionsBetween on the shared matrix, and stepPoint moves points by a
 * fraction of an edge.
 */
package barcode;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.WhiteRectangleDetector;

// 根据四个角点定位条码区域并采样
public final class CornerDetector {

    public final BitMatrix matrix;
    public final WhiteRectangleDetector detector;

    /**
     * WhiteRectangleDetector is built on the same matrix, and this constructor passes its NotFoundException on
     * to the caller.
     */
    public CornerDetector(BitMatrix matrix) throws NotFoundException {
        this.matrix = matrix;
        this.detector = new WhiteRectangleDetector(matrix);
    }

    // 定位四个角点，估算尺寸后采样出位矩阵
    public DetectorResult detect() throws NotFoundException {
        ResultPoint[] cornerPoints = detector.detect();

        // 先得到4个角点位置
        ResultPoint[] ordered = orderBySide(orderCorners(cornerPoints));
        ResultPoint topLeft = ordered[0];
        ResultPoint bottomLeft = ordered[1];
        ResultPoint bottomRight = ordered[2];
        ResultPoint topRight = findFourthCorner(ordered);
        // No candidate inside the image means no usable region, so detection fails with the same
        // not-found exception.
        if (topRight == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // 由中心向外扩展角点并修正
        ResultPoint[] expanded = expandCorners(new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight});
        topLeft = expanded[0];
        bottomLeft = expanded[1];
        bottomRight = expanded[2];
        topRight = expanded[3];

        // Create its estimates. 从角点得到分辨率
        int dimensionTop = transitionsBetween(topLeft, topRight) + 1;
        int dimensionRight = transitionsBetween(bottomRight, topRight) + 1;
        if ((dimensionTop & 0x01) == 1) {
            dimensionTop += 1;
        }
        if ((dimensionRight & 0x01) == 1) {
            dimensionRight += 1;
        }

        // 长宽相差不大时按正方形处理，取较长的一边
        if (4 * dimensionTop < 7 * dimensionRight && 4 * dimensionRight < 7 * dimensionTop) {
            // The matrix is square
            int dimension = Math.max(dimensionTop, dimensionRight);
            dimensionTop = dimension;
            dimensionRight = dimension;
        }

        // dimensionTop is used as the grid width and dimensionRight as its height.
        BitMatrix bits = sampleGrid(matrix,
                topLeft,
                bottomLeft,
                bottomRight,
                topRight,
                dimensionTop,
                dimensionRight);

        // The returned points are the expanded corners, not the raw detector points.
        return new DetectorResult(bits, new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight});
    }

    // 按4个角点把图像映射到 dimensionX × dimensionY 的网格
    public static BitMatrix sampleGrid(BitMatrix image,
                                       ResultPoint topLeft,
                                       ResultPoint bottomLeft,
                                       ResultPoint bottomRight,
                                       ResultPoint topRight,
                                       int dimensionX,
                                       int dimensionY) throws NotFoundException {
        // Grid cell centres at 0.5 offsets are paired with the image corners in the order
        // top-left, top-right, bottom-right, bottom-left, so each output bit is read at the middle
        // of its module. For example, dimension 20 spans 0.5 to 19.5.
        GridSampler sampler = GridSampler.getInstance();
        float max_y = dimensionY - 0.5f;
        float max_x = dimensionX - 0.5f;
        return sampler.sampleGrid(image, dimensionX, dimensionY,
                0.5f, 0.5f,
                max_x, 0.5f,
                max_x, max_y,
                0.5f, max_y,
                topLeft.getX(), topLeft.getY(),
                topRight.getX(), topRight.getY(),
                bottomRight.getX(), bottomRight.getY(),
                bottomLeft.getX(), bottomLeft.getY());
    }

    /**
     * Moves each coordinate one pixel away from the centre independently, and a coordinate equal
     * to the centre goes up by one. Centre (50,50) and point (10,90) give (9,91).
     */
    public static ResultPoint extendPoint(ResultPoint start, float center_x, float center_y) {
        float point_x = start.getX();
        float point_y = start.getY();

        float moved_x = 0.f;
        if (point_x < center_x) {
            moved_x = point_x - 1.f;
        } else {
            moved_x = point_x + 1.f;
        }

        float moved_y = 0.f;
        if (point_y < center_y) {
            moved_y = point_y - 1.f;
        } else {
            moved_y = point_y + 1.f;
        }

        return new ResultPoint(moved_x, moved_y);
    }

    // 用 Bresenham 直线统计两点之间黑白变化的次数
    public final int transitionsBetween(ResultPoint from, ResultPoint to) {
        int x = (int)from.getX(), y = (int)from.getY();
        int x2 = (int)to.getX(), y2 = (int)to.getY();
        int steep = Math.abs(y2 - y) > Math.abs(x2 - x) ? 1 : 0;

        // Swapping axes for steep lines makes x the major axis, so each step advances x by one
        // while the get calls swap the coordinates back.
        if (steep == 1) {
            int temp = x;
            x = y;
            y = temp;
            temp = x2;
            x2 = y2;
            y2 = temp;
        }

        int dx = Math.abs(x2 - x);
        int dy = Math.abs(y2 - y);
        int error = -dx / 2;
        int ystep = y < y2 ? 1 : -1;
        int xstep = x < x2 ? 1 : -1;
        int transitions = 0;
        // The start pixel sets the initial colour, so it is never counted as a change itself.
        boolean inBlack = matrix.get(steep == 1 ? y : x, steep == 1 ? x : y);
        for (; x != x2; x += xstep) {
            boolean isBlack = matrix.get(steep == 1 ? y : x, steep == 1 ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }

            error += dy;
            if (error > 0) {
                // Stops early if the minor axis has already reached its end while the error still
                // calls for a step.
                if (y == y2) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }

        return transitions;
    }

    /**
     * Treats corners[3] as an estimate and builds two candidates by offsetting it by a fraction of
     * the bottom edge or of the left edge. A candidate outside the image is dropped, and with both
     * out, null tells detect to fail. When both fit, the one crossing more transitions from the
     * two probe points near the bottom corners wins, and a tie picks right_bottom.
     */
    public final ResultPoint findFourthCorner(ResultPoint[] corners) {
        ResultPoint topLeft = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint bottomRight = corners[2];
        ResultPoint topRight = corners[3];

        int top_width = transitionsBetween(topLeft, topRight);
        // left_end and right_end are probes a small step along an edge: 1/(4(n+1)+1) of it, so n =
        // 9 moves 1/41 of the way.
        ResultPoint left_end = stepPoint(topLeft, bottomLeft, (transitionsBetween(bottomLeft, topRight) + 1) << 2);
        ResultPoint right_end = stepPoint(bottomRight, bottomLeft, (top_width + 1) << 2);
        int left_width = transitionsBetween(left_end, topRight);
        int right_width = transitionsBetween(right_end, topRight);

        float left_size = left_width + 1.0f;
        // The offset divides an edge vector by the measured transitions plus one. For example,
        // left_width 9 adds one tenth of the bottom-left-to-bottom-right vector to corners[3].
        ResultPoint left_bottom = new ResultPoint(topRight.getX() + ((bottomRight.getX() - bottomLeft.getX()) / left_size),
                topRight.getY() + ((bottomRight.getY() - bottomLeft.getY()) / left_size));
        float  right_size = right_width + 1.0f;
        ResultPoint right_bottom = new ResultPoint(topRight.getX() + ((topLeft.getX() - bottomLeft.getX()) / right_size),
                topRight.getY() + ((topLeft.getY() - bottomLeft.getY()) / right_size));
        boolean left_bottom_bound = isInside(left_bottom);
        boolean right_bottom_bound = isInside(right_bottom);
        if (!left_bottom_bound) {
            if (!right_bottom_bound) {
                return null;
            } else {    // 右侧点
                return right_bottom;
            }
        } else if (!right_bottom_bound) {   // 左侧点
            return left_bottom;
        }    // 两侧都在范围内

        int left_dis = transitionsBetween(left_end, left_bottom) + transitionsBetween(right_end, left_bottom);
        int right_dis = transitionsBetween(left_end, right_bottom) + transitionsBetween(right_end, right_bottom);
        if (left_dis > right_dis) {
            return left_bottom;
        }
        return right_bottom;
    }

    // 从起点向目标点移动 1/(size+1) 的距离，得到修正点
    public static ResultPoint stepPoint(ResultPoint start, ResultPoint target, int size) {
        float offset_x = target.getX() - start.getX();
        float offset_y = target.getY() - start.getY();

        float step = (float)(size + 1);
        float step_x = offset_x / step;
        float step_y = offset_y / step;
        return new ResultPoint(start.getX() + step_x, start.getY() + step_y);
    }

    /**
     * x must lie in [0, width) and y in (0, height), so a point on row 0 counts as outside.
     */
    public final boolean  isInside(ResultPoint point) {
        boolean left_inside = point.getX() >= 0.f;
        boolean right_inside = point.getX() < (float)(matrix.getWidth());
        boolean bottom_inside = point.getY() > 0.f;
        boolean top_inside = point.getY() < (float)(matrix.getHeight());
        return left_inside && right_inside && bottom_inside && top_inside;
    }

    // 按照4个点重新排序
    public final ResultPoint[] orderCorners(ResultPoint[] corners) {
        ResultPoint topLeft = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint topRight = corners[3];
        ResultPoint bottomRight = corners[2];

        int minSize = transitionsBetween(topLeft, bottomLeft);
        int size1 = transitionsBetween(bottomLeft, topRight);
        int size2 = transitionsBetween(topRight, bottomRight);
        int size3 = transitionsBetween(bottomRight, topLeft);

        ResultPoint[] ret = new ResultPoint[]{bottomRight, topLeft, bottomLeft, topRight};
        if (minSize > size1) {
            ret[0] = topLeft;
            ret[1] = bottomLeft;
            ret[2] = topRight;
            ret[3] = bottomRight;
            minSize = size1;
        }
        if (minSize > size2) {
            ret[0] = bottomLeft;
            ret[1] = topRight;
            ret[2] = bottomRight;
            ret[3] = topLeft;
        } else {
            // size2 ends as the running minimum of the first three counts, so the last test
            // compares the fourth count against the smallest so far.
            size2 = minSize;
        }
        if (size2 > size3) {
            ret[0] = topRight;
            ret[1] = bottomRight;
            ret[2] = topLeft;
            ret[3] = bottomLeft;
        }

        return ret;
    }

    // 比较两侧的黑白变化次数，确定角点顺序
    public final ResultPoint[] orderBySide(ResultPoint[] corners) {
        ResultPoint topLeft = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint bottomRight = corners[2];
        ResultPoint topRight = corners[3];

        int size = transitionsBetween(topLeft, topRight);
        int step_size = (size + 1) << 2;
        ResultPoint neighbor1 = stepPoint(bottomLeft, bottomRight, step_size);
        ResultPoint neighbor2 = stepPoint(bottomRight, bottomLeft, step_size);

        int transitions1 = transitionsBetween(neighbor1, topLeft);
        int transitions2 = transitionsBetween(neighbor2, topRight);
        if (transitions1 < transitions2) {
            corners[0] = topLeft;
            corners[1] = bottomLeft;
            corners[2] = bottomRight;
            corners[3] = topRight;
        } else {
            corners[0] = bottomLeft;
            corners[1] = bottomRight;
            corners[2] = topRight;
            corners[3] = topLeft;
        }

        return corners;
    }

    // 由中心向外扩展角点，再沿边缩进修正
    public final ResultPoint[] expandCorners(ResultPoint[] corners) {
        ResultPoint topLeft = corners[0];
        ResultPoint bottomLeft = corners[1];
        ResultPoint bottomRight = corners[2];
        ResultPoint topRight = corners[3];

        int top_width = transitionsBetween(topLeft, topRight) + 1;
        ResultPoint left_end = stepPoint(topLeft, bottomLeft, (transitionsBetween(bottomRight, topRight) + 1) << 2);
        ResultPoint right_end = stepPoint(bottomRight, bottomLeft, top_width << 2);
        int left_width = transitionsBetween(left_end, topRight) + 1;
        int right_width = transitionsBetween(right_end, topRight) + 1;
        // 如果长度不是偶数则扩大一位
        int left_dim = (left_width & 0x01) == 1 ? left_width + 1 : left_width;
        int right_dim = (right_width & 0x01) == 1 ? right_width + 1 : right_width;

        // 通过中心向外扩大
        float center_x = (topLeft.getX() + bottomLeft.getX() + bottomRight.getX() + topRight.getX()) / 4.0f;
        float center_y = (topLeft.getY() + bottomLeft.getY() + bottomRight.getY() + topRight.getY()) / 4.0f;
        ResultPoint expand_topLeft = extendPoint(topLeft, center_x, center_y);
        ResultPoint expand_bottomLeft = extendPoint(bottomLeft, center_x, center_y);
        ResultPoint expand_bottomRight = extendPoint(bottomRight, center_x, center_y);
        ResultPoint expand_topRight = extendPoint(topRight, center_x, center_y);

        int right_step = right_dim << 2;
        ResultPoint left_top = stepPoint(expand_topLeft, expand_bottomLeft, right_step);
        int left_step = left_dim << 2;
        return new ResultPoint[]{
                stepPoint(left_top, expand_topRight, left_step),
                stepPoint(stepPoint(expand_bottomLeft, expand_topLeft, right_step), expand_bottomRight, left_step),
                stepPoint(stepPoint(expand_bottomRight, expand_topRight, right_step), expand_bottomLeft, left_step),
                stepPoint(stepPoint(expand_topRight, expand_bottomRight, right_step), expand_topLeft, left_step)};
    }
}
