/* Stand-in for the image-edit library's 3x3 matrix helper, which can't be had: inverts a matrix given as 9 row-major floats. */
package e;

public class MatrixHelper {

    private final float[] values;

    /** values: a 3x3 matrix as 9 floats, row-major, as android.graphics.Matrix.getValues gives. */
    public MatrixHelper(float[] values) {
        this.values = values.clone();
    }

    /** A new MatrixHelper holding the inverse: the adjugate divided by the determinant. */
    public MatrixHelper compute() {
        float a = values[0], b = values[1], c = values[2];
        float d = values[3], e = values[4], f = values[5];
        float g = values[6], h = values[7], i = values[8];
        float det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
        return new MatrixHelper(new float[]{
                (e * i - f * h) / det, (c * h - b * i) / det, (b * f - c * e) / det,
                (f * g - d * i) / det, (a * i - c * g) / det, (c * d - a * f) / det,
                (d * h - e * g) / det, (b * g - a * h) / det, (a * e - b * d) / det});
    }

    public float[] getMatrixValues() {
        return values.clone();
    }
}
