/*
 * Holds a candidate's profile as parsed from JSON and formats it for display: a localized
 * declaration date, a bold-labelled multi-line summary, and the political stand split into
 * paragraphs. Each formatter reads only the fields plus a Context for string resources, so they
 * can be called in any order.
 */
package com.telrenia.android.localnews.model.election

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import com.telrenia.android.localnews.jp.R

import app.util.DateUtils

import com.google.gson.annotations.SerializedName as SerializedKey

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ElectionCandidateDetail(
    val age: Int,
    @SerializedKey("birthplace")
    val birthPlace: String,
    val residence: String,
    @SerializedKey("election_experience")
    val electionExperience: String,
    @SerializedKey("offices_held")
    val officesHeld: String,
    val education: String,
    @SerializedKey("political_stand")
    val politicalStand: String,
    val intro: String,
    val source: String,
    @SerializedKey("source_url")
    val sourceUrl: String,
    val title: String,
    val declared: Long
) {
    /**
     * Defaults are age 60 and declared 0, so the declared date renders as the epoch day in the
     * device time zone.
     */
    constructor() : this(60, "", "", "", "", "", "", "", "", "", "", 0L)

    /**
     * declared is in Unix seconds; the result is DateUtils' month resource text, a space, then day
     * and year, e.g. declared 86400 in a UTC zone gives the month text followed by "2. 1970".
     */
    fun getDeclaredDes(context: Context): String {
        var str = ""
        try {
            // Converts seconds to the milliseconds that Date expects.
            val date = Date(declared * 1000L)
            str = SimpleDateFormat("d. yyyy", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            // a failed format leaves the day and year empty
        }
        // If formatting failed, str is still empty and the result is the month text plus a
        // trailing space; getMonthRes sits outside the try, so its exceptions propagate.
        return context.getString(DateUtils.getMonthRes(declared * 1000L)) + " " + str
    }

    /**
     * Builds six label-value lines: each resource label is bolded over its full length, then a
     * space and the raw value, with newlines between lines but none after the last (education).
     */
    fun getSummary(context: Context): SpannableStringBuilder {
        val ageFlag = context.getString(R.string.App_Age)
        val ageFlagSpan = SpannableString(ageFlag)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold from spreading onto the space and value appended
        // right after the label.
        ageFlagSpan.setSpan(StyleSpan(Typeface.BOLD), 0, ageFlag.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val span = SpannableStringBuilder()
        span.append(ageFlagSpan)
        span.append(" ")
        span.append(age.toString())
        span.append("\n")

        val placeOfBirth = context.getString(R.string.App_Place_Of_Birth)
        val placeOfBirthFlagSpan = SpannableString(placeOfBirth)
        placeOfBirthFlagSpan.setSpan(StyleSpan(Typeface.BOLD), 0, placeOfBirth.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.append(placeOfBirthFlagSpan)
        span.append(" ")
        span.append(birthPlace)
        span.append("\n")

        val currentResidence = context.getString(R.string.App_Current_Residence)
        val currentResidenceSpan = SpannableString(currentResidence)
        currentResidenceSpan.setSpan(StyleSpan(Typeface.BOLD), 0, currentResidence.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.append(currentResidenceSpan)
        span.append(" ")
        span.append(residence)
        span.append("\n")

        val previousElectionExperience = context.getString(R.string.App_Previous_Election_Experience)
        val previousElectionExperienceSpan = SpannableString(previousElectionExperience)
        previousElectionExperienceSpan.setSpan(StyleSpan(Typeface.BOLD), 0, previousElectionExperience.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.append(previousElectionExperienceSpan)
        span.append(" ")
        span.append(electionExperience)
        span.append("\n")

        val electionOfficalHeld = context.getString(R.string.App_Election_Offical_Held)
        val electionOfficalHeldSpan = SpannableString(electionOfficalHeld)
        electionOfficalHeldSpan.setSpan(StyleSpan(Typeface.BOLD), 0, electionOfficalHeld.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.append(electionOfficalHeldSpan)
        span.append(" ")
        span.append(officesHeld)
        span.append("\n")

        val educate = context.getString(R.string.App_Educate)
        val educateSpan = SpannableString(educate)
        educateSpan.setSpan(StyleSpan(Typeface.BOLD), 0, educate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.append(educateSpan)
        span.append(" ")
        // An empty field still gets its line, showing a bold label with nothing after it.
        span.append(education)
        return span
    }

    /**
     * Paragraphs are separated by a blank line; text without "\n\n" yields a one-element list, and
     * an empty stand yields a list holding one empty string.
     */
    fun politicalContent(): List<String> = politicalStand.split("\n\n")
}
