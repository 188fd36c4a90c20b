/*
 * Numeric codes for report dimensions: Volume is 1 and Message is 2. LeaveReporter sends them
 * inside DeviceReport entries.
 */
package app.live.report

enum class ReportDimension(val value: Int)  {
    Volume(1), Message(2)
}
