/*
 * Turns a flat list of expression nodes, with operands and operator tokens interleaved, into a
 * single tree. parse first rejects any token TokenRules flags. reduceOperators then folds binary
 * operators one priority level at a time into nodes built by buildBinary, and foldTernary
 * collapses the remaining question and colon runs into ConditionalExpression nodes. Exactly one
 * node must be left at the end. Syntax errors found while folding carry the source text up to the
 * consumed offset, and isTruthy separately defines which values count as true.
 */
package expression;

import evaluator.AddExpression;
import evaluator.AndExpression;
import evaluator.BinaryExpression;
import evaluator.ConditionalExpression;
import evaluator.DivideExpression;
import evaluator.EqualExpression;
import evaluator.GreaterOrEqualExpression;
import evaluator.GreaterThanExpression;
import evaluator.LessOrEqualExpression;
import evaluator.LessThanExpression;
import evaluator.ModExpression;
import evaluator.MultiplyExpression;
import evaluator.NotEqualExpression;
import evaluator.OrExpression;
import evaluator.SubtractExpression;

import node.ExpressionNode;
import node.TernaryNode;

import token.Operator;
import token.TokenRules;

import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

public class ExpressionParser {

    public static Deque<ExpressionNode> reduceOperators(List<ExpressionNode> expression, String source, int consumed) {

        // The constructor copies the list, so the caller's list is not changed; each pass below
        // builds a fresh list and replaces expr.
        Deque<ExpressionNode> expr = new LinkedList<>(expression);
        // Fold binary operators, highest priority level first.
        for (int level = 5; level > 0; level--) {
            // Only priorities 5 down to 1 are folded; an operator whose priority is outside that
            // range passes through every loop untouched.
            LinkedList<ExpressionNode> temp = new LinkedList<>();
            for (ExpressionNode unit : expr) {
                // An operator of the current level at the tail means unit is its right operand.
                // Because the folded node goes back on the tail, runs of equal priority fold left
                // to right, so a - b - c becomes (a - b) - c. If * had a higher level than +, a +
                // b * c would first become a, +, (b*c) and then a + (b*c).
                if (!temp.isEmpty() && Operator.isOperator(temp.peekLast().getToken())
                        && ((Operator) temp.peekLast().getToken()).getPriority() == level) {
                    ExpressionNode operator = temp.pollLast();
                    ExpressionNode operand1 = temp.pollLast();
                    // An operator at the very start, two operators in a row, or an operator
                    // followed by another operator is a syntax error.
                    if (operand1 == null || Operator.isOperator(operand1.getToken()) || Operator.isOperator(unit.getToken())) {
                        throw new IllegalArgumentException(source.substring(0, consumed));
                    }
                    ExpressionNode binary = buildBinary(operand1, operator, unit);
                    temp.addLast(binary);
                    continue;
                }
                // Operands and operators of other levels keep their order; an operator with
                // nothing after it is never folded and stays in the result.
                temp.addLast(unit);
            }
            expr = temp;
        }

        return expr;
    }


    /**
     * Maps the operator token to its BinaryExpression subclass and attaches the two operands;
     * tokens without a case, such as QUESTION or COLON, throw UnsupportedOperationException naming
     * the token.
     */
    public static ExpressionNode buildBinary(ExpressionNode operand1, ExpressionNode operator, ExpressionNode operand2) {
        BinaryExpression binary = null;
        switch (((Operator) operator.getToken())) {
            case MINUS:
                binary = new SubtractExpression();
                break;
            case PLUS:
                binary = new AddExpression();
                break;
            case DIVISION:
                binary = new DivideExpression();
                break;
            case MULTI:
                binary = new MultiplyExpression();
                break;
            case MOD:
                binary = new ModExpression();
                break;
            case EQ:
                binary = new EqualExpression();
                break;
            case NOT_EQ:
                binary = new NotEqualExpression();
                break;
            case GT:
                binary = new GreaterThanExpression();
                break;
            case GT_EQ:
                binary = new GreaterOrEqualExpression();
                break;
            case LT:
                binary = new LessThanExpression();
                break;
            case LT_EQ:
                binary = new LessOrEqualExpression();
                break;
            case DOUBLE_AMP:
                binary = new AndExpression();
                break;
            case DOUBLE_BAR:
                binary = new OrExpression();
                break;
            default:
                throw new UnsupportedOperationException(operator.getToken().toString());
        }
        binary.setLeft(operand1);
        binary.setRight(operand2);

        return binary;
    }

    /**
     * Only null, Boolean false and numbers whose float value is below zero are false; zero,
     * strings and any other object are true. Because of the float conversion, -1 is false, but
     * -1e-50 rounds to -0.0f, which is not below zero, so it counts as true.
     */
    public static boolean isTruthy(Object val) {
        if (val == null) {
            return false;
        } else if (val instanceof Boolean && !(boolean) val) {
            return false;
        } else if (val instanceof Number && ((Number) val).floatValue() < 0) {
            return false;
        }

        return true;
    }

    /**
     * Stops at the first flagged token, before any folding, using the same source-prefix message
     * as reduceOperators.
     */
    public static void checkOperators(List<ExpressionNode> expr, String source, int consumed) {
        for (ExpressionNode unit : expr) {
            if (TokenRules.isDisallowed(unit.getToken())) {
                throw new IllegalArgumentException(source.substring(0, consumed));
            }
        }
    }

    public static ExpressionNode parse(List<ExpressionNode> expression, String source, int consumed) {
        checkOperators(expression, source, consumed);
        // Binary folding runs first, so ternary conditions and branches are already whole
        // subtrees.
        Deque<ExpressionNode> reduce = foldTernary(reduceOperators(expression, source, consumed));
        // An empty list, or operands and operators that never combined, leave a size other than
        // one.
        if (reduce.size() != 1) {
            throw new IllegalStateException();
        }
        return reduce.getFirst();
    }

    // Collapses "condition ? a : b" sequences into ternary nodes.
    public static Deque<ExpressionNode> foldTernary(Deque<ExpressionNode> reduce) {
        // The fold fires when the false branch arrives, and the tail must then hold condition, ?,
        // true branch and : in that order. So a ? b : c ? d : e folds as (a ? b : c) ? d : e,
        // while a ? b ? c : d : e nests the inner ternary as the true branch.
        LinkedList<ExpressionNode> temp = new LinkedList<>();
        for (ExpressionNode unit : reduce) {
            if (!temp.isEmpty() && temp.peekLast().getToken() == Operator.COLON) {
                temp.pollLast();
                ExpressionNode unit2 = temp.pollLast();
                if (temp.pollLast().getToken() != Operator.QUESTION) {
                    throw new IllegalStateException();
                }
                ExpressionNode unit1 = temp.pollLast();
                if (unit1 == null) {
                    throw new IllegalStateException();
                }
                TernaryNode tenary = new ConditionalExpression();
                tenary.setCondition(unit1);
                tenary.setTrueBranch(unit2);
                tenary.setFalseBranch(unit);
                temp.addLast(tenary);
            } else {
                temp.addLast(unit);
            }
        }
        return temp;
    }
}
