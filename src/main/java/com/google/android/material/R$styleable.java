/*
 * Publishes a flat table of integer data as public static final fields: scalar int constants whose
 * values all lie between 0 and 64, and int arrays whose entries are each listed in strictly
 * ascending order. The class has no methods and no instance state, so callers read the fields
 * directly and no call order is needed. The scalar fields are compile-time constants, so javac
 * copies their values into each class that reads them. The array fields are built once, when this
 * class is initialized, and that one set of array objects is then shared by all readers.
 */
package com.google.android.material;

/**
 * Declared final, so it cannot be subclassed. With no declared constructor Java still supplies a
 * public no-argument one, but an instance would carry no data of its own, because every member is
 * static.
 */
public final class R$styleable {
  /**
   * Each scalar field is a constant variable: a reader compiled against this class holds its own
   * copy of the literal, so editing a value here only reaches callers after they are recompiled.
   * Reading one of these fields also does not trigger initialization of this class, so it does not
   * force the arrays below to be built.
   */
  public static final int A0 = 32;
  
  /**
   * Values are not unique across names: A1, D1, F1, I1 and M1 all hold 0. Two such fields used as
   * case labels in one switch statement would be rejected by the compiler as duplicate labels.
   */
  public static final int A1 = 0;
  
  public static final int A2 = 5;
  
  public static final int A3 = 5;
  
  public static final int A4 = 22;
  
  /**
   * The one-letter uppercase fields from B to S hold the consecutive values 0 through 17, one step
   * per letter; U to Z start again at 0 and run to 5.
   */
  public static final int B = 0;
  
  public static final int B0 = 33;
  
  public static final int B1 = 1;
  
  public static final int B2 = 6;
  
  public static final int B3 = 6;
  
  public static final int B4 = 23;
  
  public static final int C = 1;
  
  public static final int C0 = 34;
  
  public static final int C2 = 7;
  
  public static final int C3 = 9;
  
  public static final int C4 = 24;
  
  public static final int D = 2;
  
  public static final int D0 = 35;
  
  public static final int D1 = 0;
  
  public static final int D2 = 8;
  
  public static final int D3 = 10;
  
  public static final int D4 = 25;
  
  public static final int E = 3;
  
  public static final int E0 = 36;
  
  public static final int E2 = 9;
  
  public static final int E4 = 26;
  
  public static final int F = 4;
  
  public static final int F0 = 37;
  
  public static final int F1 = 0;
  
  public static final int F3 = 0;
  
  public static final int F4 = 27;
  
  public static final int G = 5;
  
  /**
   * The run that starts at a0 = 6 and continues through z0 = 31 and A0 = 32 up to F0 = 37 steps by
   * one per name, but G0 skips to 39. No field ending in 0 holds 38.
   */
  public static final int G0 = 39;
  
  public static final int G1 = 1;
  
  public static final int G2 = 0;
  
  public static final int G3 = 1;
  
  public static final int G4 = 28;
  
  public static final int H = 6;
  
  public static final int H0 = 40;
  
  public static final int H2 = 1;
  
  public static final int H3 = 2;
  
  public static final int H4 = 29;
  
  public static final int I = 7;
  
  public static final int I0 = 41;
  
  public static final int I1 = 0;
  
  public static final int I3 = 3;
  
  public static final int I4 = 30;
  
  public static final int J = 8;
  
  public static final int J1 = 1;
  
  public static final int J2 = 0;
  
  public static final int J3 = 4;
  
  public static final int J4 = 31;
  
  public static final int K = 9;
  
  public static final int K0 = 0;
  
  public static final int K1 = 2;
  
  public static final int K2 = 1;
  
  public static final int K3 = 5;
  
  public static final int K4 = 32;
  
  public static final int L = 10;
  
  public static final int L0 = 1;
  
  public static final int L2 = 2;
  
  public static final int L3 = 6;
  
  public static final int L4 = 33;
  
  public static final int M = 11;
  
  public static final int M0 = 2;
  
  public static final int M1 = 0;
  
  public static final int M2 = 3;
  
  public static final int M3 = 7;
  
  public static final int M4 = 34;
  
  public static final int N = 12;
  
  public static final int N0 = 3;
  
  public static final int N4 = 35;
  
  public static final int O = 13;
  
  public static final int O0 = 4;
  
  public static final int O1 = 0;
  
  public static final int O2 = 0;
  
  public static final int O3 = 0;
  
  public static final int O4 = 36;
  
  public static final int P = 14;
  
  public static final int P0 = 5;
  
  public static final int P1 = 1;
  
  public static final int P2 = 1;
  
  public static final int P3 = 1;
  
  public static final int P4 = 37;
  
  public static final int Q = 15;
  
  public static final int Q0 = 6;
  
  public static final int Q1 = 2;
  
  public static final int Q3 = 2;
  
  public static final int Q4 = 38;
  
  public static final int R = 16;
  
  public static final int R1 = 3;
  
  public static final int R2 = 0;
  
  public static final int R3 = 3;
  
  public static final int R4 = 39;
  
  public static final int S = 17;
  
  public static final int S0 = 0;
  
  public static final int S1 = 4;
  
  public static final int S2 = 1;
  
  public static final int S3 = 4;
  
  public static final int S4 = 40;
  
  public static final int T0 = 1;
  
  public static final int T1 = 5;
  
  public static final int T3 = 5;
  
  public static final int T4 = 41;
  
  public static final int U = 0;
  
  public static final int U1 = 6;
  
  public static final int U2 = 0;
  
  public static final int U3 = 6;
  
  public static final int U4 = 42;
  
  public static final int V = 1;
  
  public static final int V0 = 0;
  
  public static final int V1 = 7;
  
  public static final int V2 = 1;
  
  public static final int V3 = 7;
  
  public static final int V4 = 43;
  
  public static final int W = 2;
  
  public static final int W0 = 1;
  
  public static final int W1 = 8;
  
  public static final int W2 = 2;
  
  public static final int W3 = 8;
  
  public static final int W4 = 44;
  
  public static final int X = 3;
  
  public static final int X0 = 2;
  
  public static final int X1 = 9;
  
  public static final int X3 = 9;
  
  public static final int X4 = 45;
  
  public static final int Y = 4;
  
  public static final int Y1 = 10;
  
  public static final int Y2 = 0;
  
  public static final int Y3 = 10;
  
  public static final int Y4 = 46;
  
  public static final int Z = 5;
  
  public static final int Z0 = 0;
  
  public static final int Z1 = 11;
  
  public static final int Z2 = 1;
  
  public static final int Z3 = 12;
  
  public static final int Z4 = 47;
  
  public static final int a0 = 6;
  
  public static final int a1 = 1;
  
  public static final int a2 = 12;
  
  public static final int a3 = 2;
  
  public static final int a4 = 14;
  
  public static final int a5 = 48;
  
  public static final int b = 0;
  
  public static final int b0 = 7;
  
  public static final int b1 = 2;
  
  public static final int b2 = 13;
  
  public static final int b5 = 49;
  
  public static final int c = 1;
  
  public static final int c0 = 8;
  
  public static final int c1 = 3;
  
  public static final int c2 = 14;
  
  public static final int c3 = 0;
  
  public static final int c4 = 0;
  
  public static final int c5 = 50;
  
  public static final int d = 2;
  
  public static final int d0 = 9;
  
  public static final int d1 = 4;
  
  public static final int d2 = 15;
  
  public static final int d3 = 1;
  
  public static final int d5 = 51;
  
  public static final int e = 3;
  
  public static final int e0 = 10;
  
  public static final int e1 = 5;
  
  public static final int e2 = 16;
  
  public static final int e3 = 2;
  
  public static final int e4 = 0;
  
  public static final int e5 = 52;
  
  public static final int f = 4;
  
  public static final int f0 = 11;
  
  public static final int f1 = 6;
  
  public static final int f2 = 19;
  
  public static final int f4 = 1;
  
  public static final int f5 = 53;
  
  public static final int g = 5;
  
  public static final int g0 = 12;
  
  public static final int g1 = 7;
  
  public static final int g2 = 20;
  
  public static final int g3 = 0;
  
  public static final int g4 = 2;
  
  public static final int g5 = 54;
  
  public static final int h = 6;
  
  public static final int h0 = 13;
  
  public static final int h1 = 8;
  
  public static final int h4 = 3;
  
  /**
   * From f4 = 1 the values step by one through z4 = 21, A4 = 22 to Z4 = 47 and a5 = 48 to g5 = 54;
   * h5 then jumps to 57, so no field in this run holds 55 or 56.
   */
  public static final int h5 = 57;
  
  public static final int i = 7;
  
  public static final int i0 = 14;
  
  public static final int i1 = 9;
  
  public static final int i2 = 0;
  
  public static final int i3 = 0;
  
  public static final int i4 = 4;
  
  public static final int i5 = 58;
  
  public static final int j0 = 15;
  
  public static final int j1 = 10;
  
  public static final int j2 = 1;
  
  public static final int j4 = 5;
  
  public static final int j5 = 59;
  
  public static final int k = 0;
  
  public static final int k0 = 16;
  
  public static final int k1 = 11;
  
  public static final int k2 = 2;
  
  public static final int k3 = 0;
  
  public static final int k4 = 6;
  
  public static final int k5 = 60;
  
  public static final int l = 1;
  
  public static final int l0 = 17;
  
  public static final int l1 = 12;
  
  public static final int l3 = 1;
  
  public static final int l4 = 7;
  
  public static final int l5 = 61;
  
  public static final int m = 2;
  
  public static final int m0 = 18;
  
  public static final int m1 = 13;
  
  public static final int m2 = 1;
  
  public static final int m3 = 2;
  
  public static final int m4 = 8;
  
  public static final int m5 = 62;
  
  public static final int n0 = 19;
  
  public static final int n1 = 14;
  
  public static final int n2 = 2;
  
  public static final int n3 = 3;
  
  public static final int n4 = 9;
  
  public static final int n5 = 63;
  
  public static final int o = 0;
  
  public static final int o0 = 20;
  
  public static final int o1 = 15;
  
  public static final int o2 = 3;
  
  public static final int o3 = 4;
  
  public static final int o4 = 10;
  
  /**
   * At 64 this is the largest scalar value in the class. It equals the last valid index of d4, the
   * longest array with 65 entries, so every scalar value here falls inside d4's index range.
   */
  public static final int o5 = 64;
  
  public static final int p = 1;
  
  public static final int p0 = 21;
  
  public static final int p1 = 16;
  
  public static final int p2 = 4;
  
  public static final int p3 = 5;
  
  public static final int p4 = 11;
  
  public static final int q = 2;
  
  public static final int q0 = 22;
  
  public static final int q1 = 17;
  
  public static final int q2 = 6;
  
  public static final int q3 = 6;
  
  public static final int q4 = 12;
  
  public static final int q5 = 0;
  
  public static final int r = 3;
  
  public static final int r0 = 23;
  
  public static final int r1 = 18;
  
  public static final int r2 = 7;
  
  public static final int r3 = 7;
  
  public static final int r4 = 13;
  
  public static final int r5 = 1;
  
  public static final int s = 4;
  
  public static final int s0 = 24;
  
  public static final int s1 = 19;
  
  public static final int s2 = 8;
  
  public static final int s3 = 8;
  
  public static final int s4 = 14;
  
  public static final int s5 = 2;
  
  public static final int t = 5;
  
  public static final int t0 = 25;
  
  public static final int t1 = 20;
  
  public static final int t2 = 9;
  
  public static final int t3 = 9;
  
  public static final int t4 = 15;
  
  public static final int u = 6;
  
  public static final int u0 = 26;
  
  public static final int u1 = 21;
  
  public static final int u4 = 16;
  
  public static final int v = 7;
  
  public static final int v0 = 27;
  
  public static final int v1 = 22;
  
  public static final int v2 = 0;
  
  public static final int v3 = 0;
  
  public static final int v4 = 17;
  
  public static final int w = 8;
  
  public static final int w0 = 28;
  
  public static final int w2 = 1;
  
  public static final int w3 = 1;
  
  public static final int w4 = 18;
  
  public static final int x = 9;
  
  public static final int x0 = 29;
  
  public static final int x1 = 0;
  
  public static final int x2 = 2;
  
  public static final int x3 = 2;
  
  public static final int x4 = 19;
  
  public static final int y = 10;
  
  public static final int y0 = 30;
  
  public static final int y1 = 1;
  
  public static final int y2 = 3;
  
  public static final int y3 = 3;
  
  public static final int y4 = 20;
  
  public static final int z = 11;
  
  public static final int z0 = 31;
  
  public static final int z2 = 4;
  
  public static final int z3 = 4;
  
  public static final int z4 = 21;
  
  /**
   * Eight entries in ascending order. Only the reference is final: the elements can still be
   * assigned, and because every reader gets this same array object, a store into an element is
   * visible to all of them while the class stays loaded.
   */
  public static final int[] a = new int[] { 16842964, 16843919, 16844096, 2130969369, 2130969397, 2130969656, 2130969657, 2130970079 };
  
  /**
   * Three consecutive values, so its valid indexes are 0 to 2.
   */
  public static final int[] j = new int[] { 2130969652, 2130969653, 2130969654 };
  
  /**
   * Twelve entries; the break across source lines has no effect, only each value's position in the
   * list matters.
   */
  public static final int[] n = new int[] { 
      2130968752, 2130968763, 2130968764, 2130968766, 2130968767, 2130968768, 2130969499, 2130969500, 2130969737, 2130969824, 
      2130970300, 2130970301 };
  
  /**
   * Nineteen entries, valid indexes 0 to 18; the three smallest values come first, as the
   * ascending order requires.
   */
  public static final int[] A = new int[] { 16843039, 16843040, 16843840, 2130968760, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968812, 2130968813, 2130968814, 2130969474, 2130969836, 2130969838, 2130969840, 2130969843, 2130969979, 2130969982 };
  
  /**
   * Forty-two entries, so valid indexes run from 0 to 41; it starts with the same value as X2 and
   * p5.
   */
  public static final int[] T = new int[] { 
      16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130969133, 2130969134, 2130969137, 
      2130969138, 2130969142, 2130969143, 2130969144, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 
      2130969152, 2130969157, 2130969158, 2130969159, 2130969161, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 
      2130969188, 2130969189, 2130969386, 2130969488, 2130969505, 2130969509, 2130969954, 2130969979, 2130969982, 2130970010, 
      2130970192, 2130970207 };
  
  /**
   * Seven entries. The last two values of h2, 2130969976 and 2130970040, also occur here at
   * positions 4 and 6, with 2130970039 between them.
   */
  public static final int[] J0 = new int[] { 2130969132, 2130969153, 2130969154, 2130969155, 2130969976, 2130970039, 2130970040 };
  
  /**
   * Two entries; like the other short arrays it is still its own object, created when this class
   * is initialized.
   */
  public static final int[] R0 = new int[] { 2130969179, 2130969182 };
  
  public static final int[] U0 = new int[] { 2130969180, 2130969725, 2130969977 };
  
  /**
   * Twenty-three entries, valid indexes 0 to 22.
   */
  public static final int[] Y0 = new int[] { 
      2130969194, 2130969195, 2130969196, 2130969280, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 
      2130969405, 2130969406, 2130969413, 2130969468, 2130969740, 2130969961, 2130969963, 2130970080, 2130970239, 2130970241, 
      2130970242, 2130970249, 2130970255 };
  
  /**
   * Two consecutive values.
   */
  public static final int[] w1 = new int[] { 2130969590, 2130969591 };
  
  /**
   * Two entries; C1 below repeats only its first value.
   */
  public static final int[] z1 = new int[] { 2130968804, 2130968805 };
  
  /**
   * Holds just the first value of z1 but is a separate array object. z1 == C1 is false, and a
   * store into one leaves the other unchanged.
   */
  public static final int[] C1 = new int[] { 2130968804 };
  
  public static final int[] E1 = new int[] { 2130969565, 2130969660 };
  
  /**
   * Three entries, with the two smaller values first in ascending order.
   */
  public static final int[] H1 = new int[] { 16843017, 16843264, 2130969470 };
  
  /**
   * Single entry, so its only valid index is 0.
   */
  public static final int[] L1 = new int[] { 16843296 };
  
  /**
   * Twenty-one entries, valid indexes 0 to 20. Its last four values match the last four of u3, and
   * positions 1 to 4 hold the same four values that open u2.
   */
  public static final int[] N1 = new int[] { 
      16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968760, 2130968761, 2130969291, 2130969369, 
      2130969504, 2130969506, 2130969507, 2130969508, 2130969510, 2130969511, 2130969954, 2130969979, 2130969982, 2130970081, 
      2130970082 };
  
  /**
   * Three entries, each also present in J0.
   */
  public static final int[] h2 = new int[] { 2130969131, 2130969976, 2130970040 };
  
  /**
   * Ten entries; the smallest value sits at index 0.
   */
  public static final int[] l2 = new int[] { 16843277, 2130969321, 2130969322, 2130969323, 2130969324, 2130969821, 2130969917, 2130970326, 2130970327, 2130970328 };
  
  /**
   * Ten entries; its first four values equal N1 positions 1 to 4.
   */
  public static final int[] u2 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969546, 2130969558, 2130969559, 2130969566, 2130969567, 2130969571 };
  
  /**
   * Same two values as N2, in the same order, but a distinct object: Arrays.equals(F2, N2) is true
   * while F2 == N2 is false, so code that compares these arrays by reference treats them as
   * different.
   */
  public static final int[] F2 = new int[] { 2130969105, 2130970296 };
  
  /**
   * Four entries, valid indexes 0 to 3.
   */
  public static final int[] I2 = new int[] { 2130969339, 2130969341, 2130969342, 2130969344 };
  
  /**
   * Content twin of F2; a store into either array does not show up in the other.
   */
  public static final int[] N2 = new int[] { 2130969105, 2130970296 };
  
  /**
   * Both values also appear in A, T, N1, u3 and d4, in each case as adjacent entries in the same
   * order.
   */
  public static final int[] Q2 = new int[] { 2130969979, 2130969982 };
  
  /**
   * Three entries; it differs from X2 only at index 0.
   */
  public static final int[] T2 = new int[] { 16843958, 16844159, 2130969659 };
  
  /**
   * Shares its last two values with T2 and its first value with T and p5.
   */
  public static final int[] X2 = new int[] { 16842804, 16844159, 2130969659 };
  
  /**
   * Three entries, valid indexes 0 to 2.
   */
  public static final int[] b3 = new int[] { 2130969815, 2130970090, 2130970240 };
  
  /**
   * Single entry; its value is also the first entry of U0.
   */
  public static final int[] f3 = new int[] { 2130969725 };
  
  /**
   * Single entry, valid index 0 only.
   */
  public static final int[] h3 = new int[] { 2130968811 };
  
  /**
   * Ten entries in two runs of five consecutive values; 2130969291, between the runs, is absent
   * here but present in N1.
   */
  public static final int[] j3 = new int[] { 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296 };
  
  /**
   * Eleven entries: seven consecutive values followed by the same four values that end N1.
   */
  public static final int[] u3 = new int[] { 
      2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969979, 2130969982, 2130970081, 
      2130970082 };
  
  /**
   * Eight entries, valid indexes 0 to 7.
   */
  public static final int[] E3 = new int[] { 16843039, 2130968675, 2130968732, 2130968757, 2130968760, 2130968761, 2130969369, 2130969735 };
  
  /**
   * Sixteen entries; the first twelve are the smaller values and the last four the larger ones, as
   * the ascending order requires.
   */
  public static final int[] N3 = new int[] { 
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 
      16843692, 16844165, 2130969457, 2130969466, 2130970147, 2130970202 };
  
  /**
   * Single entry, valid index 0 only.
   */
  public static final int[] b4 = new int[] { 2130970197 };
  
  /**
   * Sixty-five entries, the longest array here, with valid indexes 0 to 64. Several stretches are
   * consecutive runs, such as the eleven values from 2130969080 to 2130969090.
   */
  public static final int[] d4 = new int[] { 
      16842766, 16842906, 16843039, 16843071, 16843088, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 
      2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969298, 2130969299, 2130969300, 2130969301, 
      2130969302, 2130969303, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969388, 2130969389, 
      2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969398, 2130969483, 2130969484, 2130969485, 2130969486, 
      2130969493, 2130969494, 2130969495, 2130969496, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969879, 
      2130969880, 2130969881, 2130969895, 2130969896, 2130969897, 2130969979, 2130969982, 2130970067, 2130970068, 2130970069, 
      2130970070, 2130970071, 2130970094, 2130970095, 2130970096 };
  
  /**
   * Three entries; the first value also opens T and X2, and the other two are consecutive.
   */
  public static final int[] p5 = new int[] { 16842804, 2130969384, 2130969385 };
}
