// Stand-in for the MAML engine's Expression (vendor engine, served by no registry): numbers, #name
// (a number variable), @name (a string variable read as a number), + - * / %, unary minus and
// brackets, evaluated against a Variables store each time evaluate() is called.
package com.miui.maml.data;

import java.util.function.DoubleSupplier;

public class Expression {
    private final DoubleSupplier mRoot;

    private Expression(DoubleSupplier root) {
        mRoot = root;
    }

    /** Null for an empty or malformed text. */
    public static Expression build(String text, Variables variables) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        Parser p = new Parser(text, variables);
        try {
            DoubleSupplier root = p.sum();
            p.skipSpaces();
            return p.mPos == text.length() ? new Expression(root) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public double evaluate() {
        return mRoot.getAsDouble();
    }

    private static class Parser {
        private final String mText;
        private final Variables mVariables;
        int mPos;

        Parser(String text, Variables variables) {
            mText = text;
            mVariables = variables;
        }

        void skipSpaces() {
            while (mPos < mText.length() && Character.isWhitespace(mText.charAt(mPos))) {
                mPos++;
            }
        }

        private boolean take(char c) {
            skipSpaces();
            if (mPos < mText.length() && mText.charAt(mPos) == c) {
                mPos++;
                return true;
            }
            return false;
        }

        DoubleSupplier sum() {
            DoubleSupplier left = product();
            while (true) {
                final DoubleSupplier l = left;
                if (take('+')) {
                    DoubleSupplier r = product();
                    left = () -> l.getAsDouble() + r.getAsDouble();
                } else if (take('-')) {
                    DoubleSupplier r = product();
                    left = () -> l.getAsDouble() - r.getAsDouble();
                } else {
                    return left;
                }
            }
        }

        private DoubleSupplier product() {
            DoubleSupplier left = unary();
            while (true) {
                final DoubleSupplier l = left;
                if (take('*')) {
                    DoubleSupplier r = unary();
                    left = () -> l.getAsDouble() * r.getAsDouble();
                } else if (take('/')) {
                    DoubleSupplier r = unary();
                    left = () -> l.getAsDouble() / r.getAsDouble();
                } else if (take('%')) {
                    DoubleSupplier r = unary();
                    left = () -> l.getAsDouble() % r.getAsDouble();
                } else {
                    return left;
                }
            }
        }

        private DoubleSupplier unary() {
            if (take('-')) {
                DoubleSupplier v = unary();
                return () -> -v.getAsDouble();
            }
            if (take('(')) {
                DoubleSupplier v = sum();
                if (!take(')')) {
                    throw new IllegalArgumentException("missing ) in " + mText);
                }
                return v;
            }
            if (take('#') || take('@')) {
                String name = word();
                Variables vars = mVariables;
                return () -> vars == null ? 0 : vars.getDouble(name);
            }
            skipSpaces();
            int start = mPos;
            while (mPos < mText.length() && (Character.isDigit(mText.charAt(mPos)) || mText.charAt(mPos) == '.')) {
                mPos++;
            }
            if (start == mPos) {
                throw new IllegalArgumentException("no value at " + start + " in " + mText);
            }
            double value = Double.parseDouble(mText.substring(start, mPos));
            return () -> value;
        }

        private String word() {
            int start = mPos;
            while (mPos < mText.length() && (Character.isLetterOrDigit(mText.charAt(mPos))
                    || mText.charAt(mPos) == '_' || mText.charAt(mPos) == '.')) {
                mPos++;
            }
            if (start == mPos) {
                throw new IllegalArgumentException("no name at " + start + " in " + mText);
            }
            return mText.substring(start, mPos);
        }
    }
}
