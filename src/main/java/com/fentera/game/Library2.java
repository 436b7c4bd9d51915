/*
 * Static helpers for a game: calendar differences and date stamps, random rolls and shuffles,
 * clamping and proportions, 2D distance and angle math, and a fast parabolic sine and cosine. The
 * only state shared between calls is one static Random, which every random helper reaches through
 * throwDice(min,max) or getFloatRandom. SecondBetween takes its whole-day part from daysBetween.
 * isSameDay compares stamps from currentData, which cuts its digits from currentTime.
 * transformcoordinateX/Y feed the approximate cos/sin at the end.
 */
package com.fentera.game;

import java.util.Calendar;
import java.util.Random;

public class Library2 {
    public Library2() {
        super();
    }

    /**
     * One generator serves every random helper, so all rolls and shuffles draw from a single
     * sequence.
     */
    private static Random random = new Random();

    /**
     * 计算两个时间之间间隔的秒数
     */
    public static long SecondBetween(Calendar startDate, Calendar endDate) {
        // Adds the calendar-day count from daysBetween times 86400 to the signed differences of
        // the hour, minute and second fields, so a later field can subtract. Example, on one day
        // from 10:50:00 to 11:10:00: days 0, hours +3600, minutes (10-50)*60 = -2400, for a total
        // of 1200 seconds. A null start returns the sentinel 9999999 without calling daysBetween.
        long time = 0;
        if (startDate == null) {
            time = 9999999;
        } else {
            // 两个日期相距的日期差数(不够24小时，按0天算)
            int day = (int) daysBetween(startDate, endDate);
            // 天数间隔
            if (day != 0) {
                time += day * 86400;
            }
            // 小时间隔
            if (startDate.get(Calendar.HOUR_OF_DAY) != endDate
                    .get(Calendar.HOUR_OF_DAY)) {
                time += (endDate.get(Calendar.HOUR_OF_DAY) - startDate
                        .get(Calendar.HOUR_OF_DAY)) * 3600;
            }
            // 分钟间隔
            if (startDate.get(Calendar.MINUTE) != endDate.get(Calendar.MINUTE)) {
                time += (endDate.get(Calendar.MINUTE) - startDate
                        .get(Calendar.MINUTE)) * 60;
            }
            // 秒间隔
            if (startDate.get(Calendar.SECOND) != endDate
                    .get(Calendar.SECOND)) {
                time += endDate.get(Calendar.SECOND)
                        - startDate.get(Calendar.SECOND);
            }
        }
        return time;
    }

    /**
     * 计算两个时间之间间隔的天数
     */
    public static long daysBetween(Calendar startDate, Calendar endDate) {
        // Steps a copy of the start forward one day at a time while it is still before the end,
        // then corrects the count to calendar-day changes rather than 24-hour blocks. Example: Mon
        // 10:00 to Wed 11:00 stops on Thu with 3; Thu's day differs from Wed's, so the count drops
        // to 2. Mon 10:00 to Wed 09:00 stops on Wed with 2 and keeps it. An end not after the
        // start gives 0, and a null start gives 1.
        long daysBetween = 0;
        if (startDate == null) {
            daysBetween = 1;
        } else {
            // The copy is needed because add mutates the Calendar, and the caller's start must
            // stay unchanged.
            Calendar date = (Calendar) startDate.clone();
            while (date.before(endDate)) {
                date.add(Calendar.DAY_OF_MONTH, 1);
                daysBetween++;
            }

            int mDay1 = startDate.get(Calendar.DAY_OF_MONTH);
            int mDay2 = endDate.get(Calendar.DAY_OF_MONTH);
            // 如果是小于24小时内的两个日期
            if (daysBetween == 1 && mDay1 == mDay2) {
                // A single step that ends on the same day of month means both instants share a
                // date.
                daysBetween = 0;
            } else if (daysBetween > 0 && date.get(Calendar.DAY_OF_MONTH) != mDay2) {
                daysBetween--;
            }
        }
        return daysBetween;
    }

    /**
     * 判断传入的时间是否为今天
     */
    public static boolean isSameDay(long time) {
        // Both stamps come from Calendar.getInstance, so the given millis and "today" are read in
        // the same default time zone before their yyyyMMdd values are compared.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time);

        long temp = currentData(c2);
        long today = currentData(c1);

        return (temp == today);
    }

    /**
     * 转换成时间 年月日
     */
    public static int currentData(Calendar c) {
        // The first 8 digits of the 14-digit stamp are year, month and day; this holds only for
        // four-digit years.
        String data = String.valueOf(currentTime(c)).substring(0, 8);
        return Integer.parseInt(data);
    }

    /**
     * 转换成时间 Calendar To Long
     */
    public static long currentTime(Calendar calendar) {
        // Builds a decimal number laid out as yyyyMMddHHmmss, zero-padding each field below 10 so
        // the digit positions stay fixed. MONTH is zero-based, hence the +1.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        String timeString = "" + year + (month < 10 ? "0" : "") + month
                + (day < 10 ? "0" : "") + day + (hour < 10 ? "0" : "") + hour
                + (minute < 10 ? "0" : "") + minute + (second < 10 ? "0" : "")
                + second;

        return Long.parseLong(timeString);
    }

    /**
     * Performs RandomMun swaps of two positions, each picked independently and uniformly; a round
     * can pick the same index twice and leave the array as it was.
     */
    public static void RandomArray(int[] Array, int RandomMun) {
        for (int i = 0; i < RandomMun; i++) {
            int index1 = throwDice(0, Array.length - 1);
            int index2 = throwDice(0, Array.length - 1);
            int temp = Array[index1];
            Array[index1] = Array[index2];
            Array[index2] = temp;
        }
    }

    /**
     * Returns each integer from min to max inclusive exactly once, shuffled by 2n random swaps.
     * For example, min 3 and max 6 give a permutation of {3,4,5,6} after 8 swaps.
     */
    public static int[] RandomForRange(int min, int max) {
        int[] array = new int[max - min + 1];
        for (int i = 0; i < array.length; i++) {
            array[i] = min + i;
        }
        RandomArray(array, array.length * 2);
        return array;
    }

    /**
     * A zero radius short-circuits to 0; otherwise the approximate cos of the angle in degrees is
     * scaled by z.
     */
    public static float transformcoordinateX(float z, float angle) {
        return z != 0 ? (cos(angle, z)) : (0);
    }

    public static float transformcoordinateY(float z, float angle) {
        return z != 0 ? (sin(angle, z)) : (0);
    }

    public static float juli(float x, float y, float x2, float y2) {
        return ((float) Math.sqrt((x - x2) * (x - x2) + (y - y2) * (y - y2)));
    }

    /**
     * 判断数据是否属于某个区间内
     *
     * @param x   判断的数据
     * @param min 判断区间的最低数据
     * @param max 判断区间的最高数据
     * @return 判断数据的大小处于最低数据和最高数据的区间属于return x，否则要么小于最低数据，那么return min要么大于最高数据，那么return max
     */
    public static float TestMinMax(float x, float min, float max) {
        return x < min ? min : x > max ? max : x;
    }

    /**
     * Splits index into repeating cycles of zhixing active steps followed by dengdai idle steps,
     * and returns the position inside the active part, or -1 while idle. With zhixing 3 and
     * dengdai 2: indices 0,1,2 give 0,1,2; 3 and 4 give -1; 5 gives 0. A zero cycle length throws
     * ArithmeticException.
     */
    public static int Test(int index, int zhixing, int dengdai) {
        int temp = index % (zhixing + dengdai);
        temp = temp >= zhixing ? -1 : temp;
        return temp;
    }

    /**
     * True when (x,y) lies inside or on the border of the rectangle with (x2,y2) as its smallest
     * corner and (x3,y3) as its largest.
     */
    public static boolean CollisionTest(float x, float y, float x2, float y2, float x3, float y3) {
        return x >= x2 && x <= x3 && y >= y2 && y <= y3;
    }

    /**
     * Clamps index to [0,Maxindex] and multiplies before dividing so integer math keeps small
     * ratios. maxW 200, index 3, Maxindex 8 gives 600/8 = 75. A Maxindex of 0 throws
     * ArithmeticException.
     */
    public static int getProportionW(int maxW, int index, int Maxindex) {
        index = index < 0 ? 0 : index > Maxindex ? Maxindex : index;
        return maxW * index / Maxindex;
    }

    /**
     * Splits the decimal digits into bytes, so 305 becomes {3,0,5}. For a negative value the
     * leading '-' makes parseByte throw NumberFormatException.
     */
    public static byte[] caicaikan(int value) {
        String str = value + "";
        byte[] temp = new byte[str.length()];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = Byte.parseByte(str.substring(i, i + 1));
        }

        return temp;
    }

    /**
     * 做二进制判断
     */
    public static boolean BTest2(int first, int second) {
        return ((first & second) != 0);
    }

    public static float sqrtValue(int x1, int y1, int x2, int y2) {
        return ((float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)));
    }

    /**
     * 根据知道的x y计算角度
     */
    public static float getAngle(float x, float y) {
        // Gives the angle of (x,y) in degrees from the +x axis, in [0,360). The right half shifts
        // atan by +360 mod 360; the left half adds 180, so (-1,1) gives -45+180 = 135. On the y
        // axis it returns 90 for y>0 and 270 otherwise, including for the zero vector.
        return x == 0 ? (y > 0 ? 90 : 270) : (x > 0 ? (((float) Math.toDegrees(Math.atan(y / x)) + 360) % 360) : ((float) Math.toDegrees(Math.atan(y / x)) + 180));
    }

    public static double getSin(float angle) {
        return Math.sin(Math.toRadians(angle));
    }

    public static double getCos(float angle) {
        return Math.cos(Math.toRadians(angle));
    }

    public static float getAngleX(float angle, float r) {
        return (float) (r * getCos(angle));
    }

    public static float getAngleY(float angle, float r) {
        return (float) (r * getSin(angle));
    }

    /**
     * The product is divided in integer math before conversion, so the fraction is cut off: cur
     * 37, curpercent 100, max 150 gives 24. A max of 0 returns 0.
     */
    public static float getPercent(int cur, int curpercent, int max) {
        return max == 0 ? 0 : cur * curpercent / max;
    }

    // 随机
    // 按照 各个质量掷骰子
    public static int throwDice(int[] itemGailv) {
        // Turns the weights into running totals before the draw. Weights {1,3,6} become {1,4,10},
        // which throwDice2 turns into chances of 10%, 30% and 60%. The array must not be empty.
        int[] tempgailv = new int[itemGailv.length];
        tempgailv[0] = itemGailv[0];
        for (int i = 1; i < tempgailv.length; i++) {
            tempgailv[i] = tempgailv[i - 1] + itemGailv[i];
        }

        return throwDice2(tempgailv);
    }

    public static int throwDice2(int[] itemGailv) {
        // Draws a number in [0,total-1] and returns the first slot whose running total exceeds it.
        // It returns -1 only when none does, for example when all weights are 0.
        int shu = throwDice(0, itemGailv[itemGailv.length - 1] - 1);
        for (int i = 0; i < itemGailv.length; i++) {
            if (shu < itemGailv[i])
                return i;
        }

        return -1;
    }

    public static int throwDice(int min, int max) {
        // The range is inclusive at both ends; when max is not above min, it returns min without
        // drawing.
        return (max - min > 0) ? (min + (Math.abs(random.nextInt()) % (max - min + 1))) : (min);
    }


    public static float getFloatRandom(float min, float max) {
        // Gives a value in [min,max); when max equals min it returns 0.
        return max - min != 0 ? (random.nextFloat() * (max - min)) + min : 0;
    }

    /**
     * sin(float)
     */
    public static float sin(double angle, float r) {
        // Parabolic sine in degrees, scaled by r: 4/π·x minus 4/π²·x², with the sign of the square
        // term flipped for negative x. At 90° it gives exactly r; at 30° it gives about 0.556r
        // against the true 0.5r. Each wrap step is applied once, so the input is expected to lie
        // within about one turn.
        if (angle < 0) {
            angle += 360;
        }
        angle = angle * Math.PI / 180;
        if (angle < -3.14159265) {
            angle = angle + 6.28318531;
        } else if (angle > 3.14159265) {
            angle = angle - 6.28318531;
        }
        if (angle < 0) {
            return (float) (r * (1.27323954 * angle + 0.405284735 * angle * angle));
        } else {
            return (float) (r * (1.27323954 * angle - 0.405284735 * angle * angle));
        }
    }

    /**
     * cos(float)
     */
    public static float cos(double angle, float r) {
        // Uses cos x = sin(x + π/2) with the same parabola. After the shift, one wrap brings the
        // value into (-π, π/2]. 0° gives r, and 180° maps to -π/2, which gives -2+1 = -1 times r.
        if (angle < 0) {
            angle += 360;
        }
        angle = angle * Math.PI / 180;
        angle = angle + 1.57079632;
        if (angle > 3.14159265) {
            angle = angle - 6.28318531;
        }
        if (angle < 0) {
            return (float) (r * (1.27323954 * angle + 0.405284735 * angle * angle));
        } else {
            return (float) (r * (1.27323954 * angle - 0.405284735 * angle * angle));
        }
    }
}
