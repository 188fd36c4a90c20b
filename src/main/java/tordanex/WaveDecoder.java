/*
 * Implements a ZXing Reader that finds a striped code in a binarized image and reads a number from
 * the length of each stripe. decode hands the image to doDecode. It scans rows outward from the
 * middle and locates a start guard through PatternMatchHelper. It traces two guard stripes with
 * scanLine to fix a unit length and orientation, and redraws the image through rotateBitmap when
 * the stripes lean more than 7 degrees. It then reads seven groups of three stripes, removes
 * per-stripe weights taken from digitPatterns, and keeps the digits only when getRightPossibleNum
 * finds their CRC32 modulo 1000 equal to the check number in stripes 6 to 8.
 */
package tordanex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.obratec.ting.android.xmutil.Logger;

import app.pattern.PatternMatchHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

public class WaveDecoder implements Reader {
    public static String TAG = "WaveDeocode";
    public static int levelZero;
    public static int levelOne = 1;
    public static int levelTwo = 2;
    public static int levelThree = 3;
    public static int levelFour = 4;
    public boolean enabled = true;

    /**
     * Shared by every checksum; getRightPossibleNum resets it before each use, so no earlier value
     * carries over.
     */
    private CRC32 crc = new CRC32();
    /**
     * The five lengths from headerLength to trailerLength sum to 9; doDecode adds that to the
     * payload length read from stripes 3 and 4 to get how many stripes the checksum covers.
     */
    private int headerLength = 2;
    private int leftGuardLength = 1;
    private int middleLength = 2;
    private int checkLength = 1;
    private int trailerLength = 3;
    private int extraLength = 1;
    /**
     * Ten rows of fourteen digit characters. The number read from stripe 5 picks a row, and its
     * characters, read with Character.getNumericValue, become the weights for stripes 6 onward,
     * one per stripe. The row count, 10, also bounds the accepted stripe-5 value.
     */
    private String[] digitPatterns = {"48630364202100", "01496310135310", "04987223454210", "01496310024310", "24865300000248",
            "58643000463013", "00024875420347", "02530004878675", "36786865300023", "00365868563200"};

    private int resetCounter = 0;
    private BitMatrix matrixA;
    private BitMatrix matrixB;
    /**
     * Holds the number read from stripe 2; doDecode puts it before the comma in the result text,
     * so it is overwritten on every attempt that reaches the checksum.
     */
    private int firstDigit = 0;
    /**
     * Passed as the pattern argument when searching for the start guard; midPattern is passed for
     * each of the seven stripe groups.
     */
    int[] startPattern = {1, 1, 1};
    int[] midPattern = {1, 1, 1, 1, 1};

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // No hints means TRY_HARDER is absent, so only up to 25 rows near the middle are tried.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        // Both decode overloads end here; of the hints, only the presence of TRY_HARDER is read.
        return doDecode(image, hints);
    }

    @Override
    public void reset() {
    }

    /**
     * Returns the first row's reading that passes the checksum. Rows that fail early checks are
     * skipped with continue, but several later checks throw NotFoundException at once and end the
     * whole search. Result text is the stripe-2 number, a comma, then the payload digits.
     */
    private Result doDecode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        Logger.i(TAG, "doDecode new image--------------------->");
        matrixA = null;
        matrixB = null;
        int width = image.getWidth();
        int height = image.getHeight();
        BitArray row = new BitArray(width);
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        // Row spacing shrinks with TRY_HARDER: for height 640 the step is 640>>5 = 20 normally and
        // 640>>8 = 2 with the hint; Math.max keeps it at least 1 for small images.
        int rowStep = Math.max(1, height >> (tryHarder ? 8 : 5));
        int maxLines;
        if (tryHarder) {
            maxLines = height; // Look at the whole image, not just the center
        } else {
            // With the default step this covers rows up to 12 steps either side of the middle,
            // since x reaches 24 and (24+1)/2 = 12.
            maxLines = 25;
        }
        int middle = height / 2;

        for (int x = 0; x < maxLines; x++) {
            // Scanning from the middle out. Determine which row we're looking at next:
            int rowStepsAboveOrBelow = (x + 1) / 2;
            boolean isAbove = (x & 0x01) == 0; // i.e. is x even?
            // Rows come in the order middle, middle-step, middle+step, middle-2*step,
            // middle+2*step, because odd x takes the negative sign.
            int rowNumber = middle + rowStepsAboveOrBelow * rowStep * (isAbove ? 1 : -1);
            // Leaving the image on one side stops the loop even if rows remain on the other side.
            if (rowNumber < 0 || rowNumber >= height) {
                // Oops, if we run off the top or bottom, stop
                break;
            }
            // Estimate black point for this row and load it:
            try {
                // Reuses the same BitArray for each row; a row the binarizer cannot produce is
                // skipped.
                row = image.getBlackRow(rowNumber, row);
            } catch (NotFoundException ignored) {
                continue;
            }
            int[] startGuardPattern;
            boolean isReverse;
            try {
                int[] startGuardRange = startPattern;
                // Elements 0 and 1 are used below as the start and end columns of the guard;
                // element 2 equal to 1 marks reversed colours, which every later pixel test flips
                // on.
                startGuardPattern = PatternMatchHelper.findReversedPattern(row, 0, startGuardRange, width / 42);
                isReverse = startGuardPattern[2] == 1;
                Logger.i(TAG, "isReverse:" + isReverse + " startGuardPattern:" + Arrays.toString(startGuardPattern));
            } catch (NotFoundException e) {
                e.printStackTrace();
                Logger.i(TAG, "startGuardPattern Test find Image null");
                continue;
            }
            BitMatrix matrix = image.getBlackMatrix();
            // One sixth of the guard width. For a guard from column 120 to 180 this gives 10, so
            // the two probe columns are 130 and 170 and moduleSize is 20.
            float HalfUint = (startGuardPattern[1] - startGuardPattern[0]) / 6.0f;
            int[] centerPointB0 = new int[2];
            centerPointB0[0] = (int) (startGuardPattern[0] + HalfUint);
            centerPointB0[1] = rowNumber;
            // Traces the stripe through the probe point up and down, allowing a sideways drift of
            // up to HalfUint columns per row.
            ScanLine line0 = scanLine(centerPointB0, matrix, (int) HalfUint, isReverse);
            line0.computeCenter();
            line0.moduleSize = (int) (HalfUint * 2);
            Logger.i(TAG, "LineHeight0:" + line0.getLength() + " line0.moduleSize:" + line0.moduleSize + " halfWidth:" + HalfUint);
            // A first stripe under 10 pixels long ends the whole decode, not just this row.
            if (line0.getLength() < 10) {
                throw NotFoundException.getNotFoundInstance();
            }
            int[] centerPointB1 = new int[2];
            centerPointB1[0] = (int) (startGuardPattern[1] - HalfUint);
            centerPointB1[1] = rowNumber;
            ScanLine line1 = scanLine(centerPointB1, matrix, (int) HalfUint, isReverse);
            line1.computeCenter();
            line1.moduleSize = line0.moduleSize;
            Logger.i(TAG, "LineHeight1:" + line1.getLength());
            if (line1.getLength() < 10) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Both guard lengths together are treated as 15 units. Lengths 130 and 95 give 225 /
            // 15 = 15 pixels per unit.
            double oneRect = (line0.getLength() + line1.getLength()) / (6.5 + 5 + 3.5);
            int firstLineNum = ScanLine.estimateDimension(line0, oneRect, 3);
            int secondLineNum;
            Logger.i(TAG, "firstGuardNum:" + firstLineNum);
            boolean isFlip = false;
            if (firstLineNum != 5) {
                // The code may be upside down: retry the first line with a unit of four half widths
                float flipRect = HalfUint * 2 * 2;
                // The alternative unit is four HalfUint, which is twice the module width.
                int lastLineNum = ScanLine.estimateDimension(line0, flipRect, 3);
                Logger.i(TAG, "lastLineNum:" + lastLineNum + " halfWidth*2*2:" + flipRect);
                if (lastLineNum == 5) {
                    Logger.i(TAG, "findFirstLine start flip img");
                    firstLineNum = 5;
                    isFlip = true;
                    oneRect = flipRect;
                }
            }
            // Reached with a value other than 5 only when neither unit works, so the row is
            // abandoned.
            if (firstLineNum != 5) {
                Logger.i(TAG, "firstGuardNum != 5:" + firstLineNum);
                continue;
            }
            // When flipped, the second stripe's number is computed but not required to be 4.
            secondLineNum = ScanLine.estimateDimension(line1, oneRect, 3);
            if (!isFlip && secondLineNum != 4) {
                Logger.i(TAG, "secondGuardNum:" + secondLineNum);
                continue;
            }
            Logger.i(TAG, "firstGuardNum:" + firstLineNum + " secondGuardNum:" + secondLineNum + " oneRect:" + oneRect);
            // Angles of both guard stripes; more than 1.5 degrees apart ends the decode.
            float degree0 = calculateDegree(line0.pointB, line0.pointA);
            float degree1 = calculateDegree(line1.pointB, line1.pointA);
            Logger.i(TAG, "degree0:" + degree0 + " degree1:" + degree1);
            if (Math.abs(degree0 - degree1) > 1.5) {
                Logger.i(TAG, "degree0 degree1 差距太多，说明两条线不平行");
                throw NotFoundException.getNotFoundInstance();
            }
            float averageDegree = (degree0 + degree1) / 2;
            int[] floats0 = line0.getCenter();
            Logger.i(TAG, "line0CenterPoint:" + Arrays.toString(floats0) + " width:" + matrix.getWidth() + " height:" + matrix.getHeight());
            int rowNum = floats0[1];

            BitArray row1;
            int offset;
            // Only a lean beyond 7 degrees triggers redrawing; smaller leans are read straight
            // from the original matrix.
            if (Math.abs(averageDegree) > 7) {
                Logger.i(TAG, "进行了旋转averageDegree0:" + averageDegree);
                float[] translateTargetPoint = {50, image.getHeight() / 2}; // 想要把中线移到translateTargetPoint处，translateTargetPoint为恒定选取的一个点
                float[] anchorPoint = {floats0[0], floats0[1]}; // 选取中线与当前position交点为anchorPoint
                // Shift that moves the first guard stripe's center onto the fixed point (50,
                // height/2). For a center at (130, 300) in a 480-row image the shift is (-80,
                // -60).
                float[] translate = {translateTargetPoint[0] - anchorPoint[0], translateTargetPoint[1] - anchorPoint[1]};
                Logger.i(TAG, "translateTargetPoint:" + Arrays.toString(translateTargetPoint) + " anchorPoint:" + Arrays.toString(anchorPoint) + " translate:" + Arrays.toString(translate));
                Bitmap bitmap = rotateBitmap(image, translate, averageDegree, translateTargetPoint);
                Logger.i(TAG, "旋转成功");
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                matrix = binaryBitmap.getBlackMatrix();
                // After the shift the guard center lies on the middle row, so that row is read
                // from the redrawn image.
                rowNum = binaryBitmap.getHeight() / 2;
                try {
                    row1 = binaryBitmap.getBlackRow(rowNum, row);
                } catch (NotFoundException e) {
                    throw NotFoundException.getNotFoundInstance();
                }

                // Starts the group search one module before the guard center; with moduleSize 20
                // this is column 30.
                offset = (int) (translateTargetPoint[0] - line0.moduleSize);
                Logger.i(TAG, "获取中心线成功 rotate rowOffset:" + offset);
            } else {
                rowNum = floats0[1];
                // Without rotation, the row through the first guard stripe's center is read
                // directly from the existing matrix.
                row1 = matrix.getRow(rowNum, row);

                offset = line0.getCenter()[0] - line0.moduleSize;
                Logger.i(TAG, "获取中心线成功 rowOffset:" + offset + " rowNum:" + rowNum);
            }
            List<ScanLine> lines = new ArrayList<>();
            int width1 = row1.getSize();
            // Holds the first group's start column and the latest group's end column, used to
            // reject overlapping groups.
            int[] find_N_offest = {0, 0};
            Logger.i(TAG, "开始匹配 isReverse:" + isReverse + " isFlip:" + isFlip);
            // 开始匹配，7个扫描点
            for (int i = 0; i < 7 && offset < width1; i++) {
                int[] guardPattern = PatternMatchHelper.findPattern(row1, offset, isReverse, midPattern, line0.moduleSize * 2);
                // Both operands are int, so the division truncates before conversion: a group 95
                // pixels wide gives 9.
                float tHalfWidth = (guardPattern[1] - guardPattern[0]) / 10;
                Logger.i(TAG, "i:" + i + " guardPattern:" + Arrays.toString(guardPattern) + "tHalfWidth:" + tHalfWidth);
                // 每个扫描点要测3次
                for (int j = 0; j < 3; j++) {
                    Logger.i(TAG, "匹配次数i:" + i + " j:" + j);
                    int[] point;
                    if (j == 0) {
                        // Three probe columns per group: near the start, the middle and near the
                        // end. A group from 200 to 300 with tHalfWidth 10 gives 205, 250 and 295.
                        point = new int[]{guardPattern[0] + (int) Math.ceil(tHalfWidth / 2f), rowNum};
                    } else if (j == 1) {
                        point = new int[]{(guardPattern[1] + guardPattern[0]) / 2, rowNum};
                    } else {
                        point = new int[]{guardPattern[1] - (int) Math.ceil(tHalfWidth / 2f), rowNum};
                    }
                    ScanLine line = scanLine(point, matrix, (int) tHalfWidth, isReverse);
                    lines.add(line);
                    // Every stripe gets a first reading with the current unit; the first group may
                    // then change the unit for all later stripes.
                    line.setOffset(ScanLine.estimateDimension(line, oneRect, 3));
                    if (i == 0) {
                        if (j == 0 && isFlip) {
                            // Flipped codes take the unit from the first stripe alone, as one
                            // eighth of its length; 160 pixels gives 20.
                            oneRect = lines.get(0).getLength() / 8.0d;
                            Logger.i(TAG, "flip new oneRect:" + oneRect);
                            line.setOffset(ScanLine.estimateDimension(line, oneRect, 3));
                        }
                        if (j == 1 && !isFlip) {
                            Logger.i(TAG, "重新计算OneRect");
                            // Averages two unit estimates from the first two stripes, which must
                            // read 5 and 4 with the new unit. Lengths 160 and 140 give 20 and 20,
                            // so the unit stays 20.
                            double oneRect0 = lines.get(0).getLength() / 8.0d;
                            double oneRect1 = lines.get(1).getLength() / 7.0d;
                            double newOneRect = (oneRect0 + oneRect1) / 2.0d;
                            Logger.i(TAG, "firstLineOneRect:" + oneRect0 + " secondLineOneRect:" + oneRect1 + " newOneRect" + newOneRect);
                            int num1 = ScanLine.estimateDimension(lines.get(0), newOneRect, 3);
                            lines.get(0).offset = num1;
                            Logger.i(TAG, "line1 realNum:" + num1 + " oneRect:" + newOneRect);
                            if (num1 != 5) {
                                Logger.i(TAG, "firstNum:" + num1);
                                throw NotFoundException.getNotFoundInstance();
                            }
                            int num2 = ScanLine.estimateDimension(lines.get(1), newOneRect, 3);
                            lines.get(1).offset = num2;
                            Logger.i(TAG, "line2 realNum:" + num2);
                            if (num2 != 4) {
                                Logger.i(TAG, "secondNum:" + num2);
                                throw NotFoundException.getNotFoundInstance();
                            }
                            oneRect = newOneRect;
                        }
                    }
                    // Only the tenth stripe, index 9, is the line just added here; a reading of 0
                    // there becomes 1.
                    if (lines.size() == 10 && lines.get(9).offset == 0) {
                        line.offset = 1;
                    }
                    Logger.i(TAG, "------------>line" + lines.size() + " height:" + line.getLength() + " line.offset:" + line.offset);

                    // A negative reading on any stripe ends the decode.
                    if (line.offset < 0) {
                        Logger.i(TAG, "line.offset<0 exception:" + line.offset);
                        throw NotFoundException.getNotFoundInstance();
                    }
                }
                // Consecutive guard patterns must not overlap
                if (i == 0) {
                    find_N_offest[0] = guardPattern[0];
                    find_N_offest[1] = guardPattern[1];
                } else {
                    // A group starting before the previous group's end ends the decode.
                    if (find_N_offest[1] > guardPattern[0]) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                    find_N_offest[1] = guardPattern[1];
                }
                Logger.i(TAG, "i:" + i + " allPattern[0]" + find_N_offest[0] + " allPattern[1]" + find_N_offest[1]);
                // The next group is searched from just past this one.
                offset = guardPattern[1] + 1;
            }
            // Exactly seven groups of three stripes are needed.
            if (lines.size() != (7 * 3)) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Reverses all 21 lines so that a flipped code has the same stripe order as an upright
            // one.
            if (isFlip) {
                int[] flipNum = new int[lines.size()];
                List<ScanLine> flipLines = new ArrayList<>(lines.size());
                for (int i = 0; i < lines.size(); i++) {
                    ScanLine flipLine = lines.get(lines.size() - i - 1);
                    flipLines.add(flipLine);
                    flipNum[i] = flipLine.offset;
                }
                Logger.i(TAG, "all lines num:" + Arrays.toString(flipNum));
                lines = flipLines;
            } else {
                int[] tmp = new int[lines.size()];
                for (int i = 0; i < lines.size(); i++) {
                    tmp[i] = lines.get(i).offset;
                }
                Logger.i(TAG, "all lines num2:" + Arrays.toString(tmp));
            }
            // Stripes 3 and 4 form a two-digit payload length, for example 1 and 2 give 12. Zero
            // ends the decode.
            int realNumLength = lines.get(3).offset * 10 + lines.get(4).offset;
            Logger.i(TAG, "realNumLength1:" + realNumLength);
            if (realNumLength <= 0) {
                Logger.i(TAG, "有效数字长度识别有误<=0 realNumLength1:" + realNumLength);
                throw NotFoundException.getNotFoundInstance();
            }
            ScanLine maskLine = lines.get(5);
            // A reading one step past either end of the table is pulled back inside it; anything
            // further out ends the decode.
            if (maskLine.offset == -1) {
                maskLine.offset = 0;
            } else if (maskLine.offset == digitPatterns.length) {
                maskLine.offset = digitPatterns.length - 1;
            }
            if (maskLine.offset < 0 || maskLine.offset >= digitPatterns.length) {
                Logger.i(TAG, "exception maskLine" + lines.size() + " height:" + maskLine.getLength() + " line.offset:" + maskLine.offset);
                throw NotFoundException.getNotFoundInstance();
            }
            String maskPattern = digitPatterns[maskLine.offset];
            int length = maskPattern.length();
            int[] digitPattern = new int[length];
            for (int i = 0; i < length; i++) {
                digitPattern[i] = Character.getNumericValue(maskPattern.charAt(i));
            }
            // Stripes 6 to 20 take weights 0 to 13 in turn; stripe 20 would need index 14, which
            // is past the 14 characters, so it gets no weight.
            for (int i = 6; i < lines.size(); i++) {
                int targetIndex = i - 6;
                if (targetIndex < length) {
                    int weight = digitPattern[targetIndex];
                    lines.get(i).advanceOffset(weight);
                }
            }

            // Stripes 6, 7 and 8 read as decimal digits form the check number; 3, 0 and 7 give
            // 307.
            int verifyNum = (lines.get(6).offset * 100) + (lines.get(7).offset * 10) + (lines.get(8).offset);
            resetCounter = 0;
            // Payload length plus 9; a payload of 12 gives 21, the most the 21 lines allow, so a
            // longer payload makes getRightPossibleNum return null.
            int totalLenreal = headerLength + realNumLength + leftGuardLength + middleLength + checkLength + trailerLength;
            firstDigit = lines.get(2).offset;
            String totalNumStr = getRightPossibleNum(lines, totalLenreal, verifyNum);
            Logger.i(TAG, "totalNumStr0:" + totalNumStr);
            if (totalNumStr == null) {
                // The fallback runs only when the last stripe reads 3, 4, 6 or 7; 5, values above
                // 7 and values below 3 end the decode.
                ScanLine maybeLine = lines.get(lines.size() - 1);
                if (maybeLine.offset == digitPatterns.length / 2 ||
                        (maybeLine.offset > digitPatterns.length - 3 || maybeLine.offset < 3)) {
                    throw NotFoundException.getNotFoundInstance();
                }
                Logger.i(TAG, "尝试通过透视变换挽救一下");
                // Re-read the digits by scaling each line's height against the first and last lines
                ScanLine line0n = lines.get(0);
                double oneRect2 = 0;
                // Every stripe except the first and last is reread. The tops and bottoms of those
                // two stripes define two lines. Each stripe is cut against them and scaled so that
                // the span between the cuts equals the first stripe's length.
                for (int i = 1; i < lines.size() - 1; i++) {
                    ScanLine fixLine = lines.get(i);
                    // 计算第一条直线的参数
                    double[] params1 = ScanLine.intersect(ScanLine.toDoubleArray(line0n.pointA), ScanLine.toDoubleArray(maybeLine.pointA),
                            ScanLine.toDoubleArray(fixLine.pointA), ScanLine.toDoubleArray(fixLine.pointB));
                    // 计算第二条直线的参数
                    double[] params2 = ScanLine.intersect(ScanLine.toDoubleArray(line0n.pointB), ScanLine.toDoubleArray(maybeLine.pointB),
                            ScanLine.toDoubleArray(fixLine.pointA), ScanLine.toDoubleArray(fixLine.pointB));
                    double realTotalH = params1[1] - params2[1];
                    double scale = line0n.getLength() / realTotalH;
                    double realFixH = fixLine.getLength() * scale;
                    // The unit is the rescaled difference between the first and second stripes,
                    // which should read 5 and 4.
                    if (i == 1) {
                        oneRect2 = line0n.getLength() - realFixH;
                    }
                    // Readings are rounded and clamped to 0 to 9; a rescaled length of 140 with a
                    // unit of 20 gives 7 - 3 = 4.
                    int realNum0 = (int) Math.round((realFixH / oneRect2) - 3);
                    if (realNum0 < 0) {
                        realNum0 = 0;
                    } else if (realNum0 > 9) {
                        realNum0 = 9;
                    }
                    if (i == 5) {//计算一下第六根扫描线
                        if (realNum0 >= digitPatterns.length) {
                            throw NotFoundException.getNotFoundInstance();
                        }
                        // Stripe 5's new reading picks a new weight row for the stripes after it.
                        String maskPattern2 = digitPatterns[realNum0];
                        length = maskPattern2.length();
                        digitPattern = new int[length];
                        for (int j = 0; j < length; j++) {
                            digitPattern[j] = Character.getNumericValue(maskPattern2.charAt(j));
                        }
                    } else if (i > 5) {//更新数字
                        // Removes the weight modulo 10: a reading of 2 with weight 6 becomes 12 -
                        // 6 = 6.
                        int realStandard = digitPattern[i - 6];
                        if (realNum0 < realStandard) {
                            realNum0 += 10;
                        }
                        realNum0 -= realStandard;
                    }
                    fixLine.offset = realNum0;
                    Logger.i(TAG, "i:" + i + " newNum:" + realNum0 + " newHeight:" + realFixH + " oldNum:" + fixLine.offset + " oldHeight:" + fixLine.getLength());
                }
                // The same length and checksum tests as before, now on the reread values.
                int realNumLength1 = lines.get(3).offset * 10 + lines.get(4).offset;
                Logger.i(TAG, "realNumLength2:" + realNumLength1);
                if (realNumLength1 <= 0) {
                    Logger.i(TAG, "有效数字长度识别有误<=0 realNumLength2:" + realNumLength1);
                    throw NotFoundException.getNotFoundInstance();
                }
                verifyNum = (lines.get(6).offset * 100) + (lines.get(7).offset * 10) + (lines.get(8).offset);
                int totalLenthNormal = realNumLength1 + headerLength + leftGuardLength + middleLength + checkLength + trailerLength;
                resetCounter = 0;
                firstDigit = lines.get(2).offset;
                totalNumStr = getRightPossibleNum(lines, totalLenthNormal, verifyNum);
                Logger.i("intersection", "totalNumStr：" + totalNumStr);
                if (totalNumStr == null) {
                    throw NotFoundException.getNotFoundInstance();
                }
            }
            // numStr leaves out stripes 6 to 8, so dropping six characters leaves stripes 9
            // onward. A total of 21 stripes gives 18 characters, of which the last 12 remain.
            String finalRealNum = totalNumStr.substring(6, totalNumStr.length());
            Logger.i(TAG, "totalNumStr1:" + totalNumStr + " verifyNum:" + verifyNum + " lastRealNum:" + finalRealNum);
            // UPC_EAN_EXTENSION is used only as the format label; the result carries no raw bytes
            // or result points.
            Result result = new Result(firstDigit + "," + finalRealNum, null, null, BarcodeFormat.UPC_EAN_EXTENSION);
            Logger.i(TAG, "扫描声纹码成功 totalNumStr2:" + totalNumStr + " verifyNum:" + verifyNum + " lastRealNum:" + finalRealNum);
            return result;
        }
        // Every tried row was skipped without a result.
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Builds the digit string from the first totalLenthReal stripes, omitting 6 to 8, and returns
     * it only when its CRC32 modulo 1000 equals verifyNum. Otherwise it returns null, and also
     * returns null when more stripes are asked for than exist. getValue is an unsigned 32-bit
     * value, so the remainder lies in 0 to 999.
     */
    private String getRightPossibleNum(List<ScanLine> lines, int totalLenthReal, int verifyNum) {
        if (totalLenthReal > lines.size()) {
            Logger.i(TAG, "getRightPossibleNum maxLen too long:" + totalLenthReal + " lines.size():" + lines.size());
            return null;
        }
        // Lines 6 to 8 carry the check number and are left out of the checksummed digits
        StringBuilder numStr = new StringBuilder();
        for (int i = 0; i < totalLenthReal; i++) {
            ScanLine line2 = lines.get(i);
            if (i != 6 && i != 7 && i != 8) {
                numStr.append(line2.offset);
            }
        }
        crc.reset();
        crc.update(numStr.toString().getBytes());
        int totalCrcNum = (int) (crc.getValue() % 1000L);
        Logger.i(TAG, "totalCrcNum:" + totalCrcNum + " numStr:" + numStr + " verifyNum:" + verifyNum);
        if (totalCrcNum == verifyNum) {
            return numStr.toString();
        }
        return null;
    }

    /**
     * Draws the black matrix as an opaque black and white bitmap, then paints it onto a new bitmap
     * of the same size. The paint shifts it by translate and rotates it by degree about
     * anchorPoint, the shift being applied first.
     */
    private Bitmap rotateBitmap(BinaryBitmap image, float[] translate, float degree, float[] anchorPoint) throws NotFoundException {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] imgPixels = new int[width * height];
        for (int x = 0, y; x < height; x++) {
            y = x * width;
            for (int x0 = 0; x0 < width; x0++) {
                // The outer variable x walks rows and x0 walks columns, so set bits become opaque
                // black and clear bits opaque white.
                imgPixels[y + x0] = image.getBlackMatrix().get(x0, x) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap mMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mMap.setPixels(imgPixels, 0, width, 0, 0, width, height);
        Bitmap b = Bitmap.createBitmap(mMap.getWidth(), mMap.getHeight(), mMap.getConfig());
        Matrix mMatrix = new Matrix();
        mMatrix.setTranslate(translate[0], translate[1]);
        mMatrix.postRotate(degree, anchorPoint[0], anchorPoint[1]);
        //生成处理后的图片bitmap
        Canvas canvas = new Canvas(b);
        canvas.drawBitmap(mMap, mMatrix, null);
        return b;
    }

    /**
     * Angle in degrees of the step from the first point to the second, with the x change as
     * atan2's first argument and the y change as its second; a step straight down the image with x
     * unchanged gives 0.
     */
    public float calculateDegree(int[] x, int[] y) {
        return (float) Math.toDegrees(Math.atan2(y[0] - x[0], y[1] - x[1]));
    }

    /**
     * Walks down and then up from centerPoint, one row at a time. In each row it checks columns up
     * to HalfUint - 1 to the right and then the left of the current end for a pixel equal to
     * !isReverse, and moves that end there. Rows without a match are counted in total, not
     * consecutively, and a fourth such row stops that direction. The upward walk never reaches row
     * 0. The result spans pointA at the top to pointB at the bottom.
     */
    public ScanLine scanLine(int[] centerPoint, BitMatrix matrix, int HalfUint, boolean isReverse) {
        //上下扫描扫到边缘时
        int[] pointB = Arrays.copyOf(centerPoint, 2);
        // Copies keep the caller's point unchanged while both ends move.
        int[] pointA = Arrays.copyOf(centerPoint, 2);
        Logger.i(TAG, "centerPoint[0]:" + centerPoint[0] + "centerPoint[1]" + centerPoint[1]);
        int onZeroNumB = 0;
        for (int i = centerPoint[1]; i < matrix.getHeight(); i++) {   //下
            int j = 0;
            for (; j < HalfUint; j++) {
                if (matrix.get(pointB[0] + j, i) == !isReverse) {
                    pointB[0] += j;
                    pointB[1] = i;
                    break;
                } else if (j != 0 && matrix.get(pointB[0] - j, i) == !isReverse) {
                    pointB[0] -= j;
                    pointB[1] = i;
                    break;
                }
            }
            if (j >= HalfUint) {
                onZeroNumB++;
            }
            if (onZeroNumB > 3) {
                break;
            }
        }
        int onZeroNumA = 0;
        for (int i = centerPoint[1]; i > 0; i--) {     //上
            int j = 0;
            for (; j < HalfUint; j++) {
                if (matrix.get(pointA[0] + j, i) == !isReverse) {
                    pointA[0] += j;
                    pointA[1] = i;
                    break;
                } else if (j != 0 && matrix.get(pointA[0] - j, i) == !isReverse) {
                    pointA[0] -= j;
                    pointA[1] = i;
                    break;
                }
            }
            if (j >= HalfUint) {
                onZeroNumA++;
            }
            if (onZeroNumA > 3) {
                break;
            }
        }
        ScanLine line = new ScanLine(pointA, pointB);
        // Keeps the probe point itself as the cached center.
        line.cachedCenter = centerPoint;
        return line;
    }

}
